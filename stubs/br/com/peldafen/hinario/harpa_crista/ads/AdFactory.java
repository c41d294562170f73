/*
 * Stand-in for the ad network: no ad SDK is here, so no ad is loaded or shown. loadInterstitial
 * only logs the request for the configured unit; showInterstitial goes on as after an ad is closed.
 */
package br.com.peldafen.hinario.harpa_crista.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;

import br.com.peldafen.hinario.harpa_crista.config.AdsConfig;
import br.com.apps.utils.ActivityUtils;

public class AdFactory {

    private Activity activity;

    public AdFactory( Activity activity ) {
        this.activity = activity;
    }

    public void loadInterstitial() {
        Log.i( "AdFactory", "Interstitial requested for " + AdsConfig.getInterstitialAdUnitId( activity ) );
    }

    /**
     * Shows no ad: dismisses the loading dialog and starts the intent, as when an ad is closed.
     */
    public void showInterstitial( Activity activity, Class targetActivityClass, AlertDialog loadingDialog, Intent intent ) {
        loadingDialog.dismiss();
        ActivityUtils.startIntent( activity, intent );
    }
}
