// Stand-in for the Android support library's activity base (android.support.v7, served only as an AAR
// whose resources and theme the build would have to merge): a plain Activity.
package android.support.v7.app;

import android.app.Activity;

/**
 * Needs no AppCompat theme, unlike the real class, which throws without one.
 */
public class AppCompatActivity extends Activity {
}
