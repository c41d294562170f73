/*
 * Reads the banner and interstitial ad unit ids from shared preferences and returns placeholder
 * strings when a key is unset. Both getters share one static preferences helper. That helper is
 * created lazily from the first Activity passed in and reused for all later calls.
 */
package br.com.peldafen.hinario.harpa_crista.config;

import android.app.Activity;

import br.com.apps.utils.SharedPreferencesUtils;

public class AdsConfig {

    private static SharedPreferencesUtils preferences;

    public static String getBannerAdUnitId( Activity activity ){

        return getPreferences( activity ).getString("ADMOB_BANNER", "YOUR_ADMOB_BANNER_AD_UNIT_ID" );
    }

    public static String getInterstitialAdUnitId( Activity activity ){

        return  getPreferences( activity ).getString("ADMOB_INTERSTITIAL", "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID" );

    }

    private static SharedPreferencesUtils getPreferences( Activity activity ){

        if( preferences == null ) preferences = new SharedPreferencesUtils( activity );

        return preferences;

    }
}
