/*
 * Stand-in for the spots-dialog library (dmax.dialog): the served 0.7 has no SpotsDialog.Builder
 * and the version that has it is not served. build() gives a plain android.app.AlertDialog that
 * shows the message, with no animated spots.
 */
package dmax.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class SpotsDialog {

    public static class Builder {

        private AlertDialog.Builder builder;

        public Builder setContext( Context context ) {
            builder = new AlertDialog.Builder( context );
            return this;
        }

        public Builder setMessage( String message ) {
            builder.setMessage( message );
            return this;
        }

        public Builder setCancelable( boolean cancelable ) {
            builder.setCancelable( cancelable );
            return this;
        }

        public AlertDialog build() {
            return builder.create();
        }
    }
}
