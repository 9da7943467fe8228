/*
 * Start screen: it initializes the mobile ads library, loads a native express ad into adView, and
 * routes taps to store listings or to the remote screen.
 */
package selmebex.remotecontrol.tv;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.NativeExpressAdView;

public class Splash extends AppCompatActivity implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		// A single view intent serves both store entries, and each case gives it a different
		// market URI.
		Intent browser=new Intent(Intent.ACTION_VIEW);
		 switch (v.getId()) {
		 // The two store cases open a listing through the market URI scheme. startActivity throws
		 // if no app on the device handles that scheme.
		 case R.id.lymoreapps:
			 browser.setData(Uri.parse("market://details?id=com.example.applock"));
			 startActivity(browser);
		 break;
		 case R.id.lypick1:
			 browser.setData(Uri.parse("market://details?id=com.example.hdvideoplayer"));
			  startActivity(browser);
		 break;
		 case R.id.btnStart:
			 // The remote screen is started on top of this one, so back from RemoteActivity (when
			 // no interstitial is shown) returns here.
			 startActivity(new Intent(Splash.this, RemoteActivity.class));
		 break;
		}	
	}
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		// The ads library is initialized with the app id before the first ad request.
		MobileAds.initialize(this, getString(R.string.a_app_id));
		NativeExpressAdView adView = (NativeExpressAdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		adView.invalidate();
	}
}
