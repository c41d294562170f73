/*
 * Broadcast receiver that accepts any delivered intent and takes no action, since onReceive has an
 * empty body.
 */
package br.com.peldafen.hinario.harpa_crista.broadcast_receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BaseNotificationPublisher extends BroadcastReceiver {


    @Override
    public void onReceive( Context context, Intent intent ) {

    }

}
