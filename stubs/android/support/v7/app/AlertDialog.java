// Stand-in for the Android support library's alert dialog (android.support.v7, served only as an AAR
// whose resources and theme the build would have to merge): its builder hands on to
// android.app.AlertDialog.Builder.
package android.support.v7.app;

import android.content.Context;
import android.view.View;

public class AlertDialog {

    public static class Builder {
        private final android.app.AlertDialog.Builder builder;

        public Builder(Context context) {
            builder = new android.app.AlertDialog.Builder(context);
        }

        public Builder setView(View view) {
            builder.setView(view);
            return this;
        }

        /**
         * Gives android.app.AlertDialog, whereas the support library's create returns its own
         * AlertDialog type.
         */
        public android.app.AlertDialog create() {
            return builder.create();
        }
    }
}
