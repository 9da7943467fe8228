// Stand-in for the Android support library's activity base (android.support.v7, no registry serves
// these names): a plain Activity.
package android.support.v7.a;

import android.app.Activity;

public class u extends Activity {
}
