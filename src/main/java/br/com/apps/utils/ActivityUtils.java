/*
 * Starts activities for a caller: startActivity builds an explicit Intent for the given class and
 * passes it to startIntent.
 */
package br.com.apps.utils;

import android.app.Activity;
import android.content.Intent;

public class ActivityUtils {

    public static void startActivity( Activity activity, Class activityClass ){

        startIntent( activity, new Intent( activity, activityClass ) );
    }

    public static void startIntent( Activity activity, Intent intent ){

        activity.startActivity( intent );
    }
}
