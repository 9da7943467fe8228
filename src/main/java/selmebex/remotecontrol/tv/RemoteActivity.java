/*
 * Main remote screen: it lays out the remote buttons, loads the ads, and answers every button tap
 * with optional sound and vibration feedback. The feedback choices are read from the "pref" file
 * that Settings writes. The Settings button opens that screen. The back button shows a loaded
 * interstitial in place of closing the screen.
 */
package selmebex.remotecontrol.tv;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteActivity extends Activity implements View.OnClickListener{

	/**
	 * Interstitial loaded in onCreate; onExitRequested shows it only if it has finished loading.
	 */
	private InterstitialAd interstitialAd;
	/**
	 * True after onResume, false after onPause or onStop.
	 */
	boolean isActive = true;
	private com.facebook.ads.AdView bannerAd;
	/**
	 * Package-visible so that RemoteAdListener can call show on it once it loads.
	 */
	com.facebook.ads.InterstitialAd fbInterstitialAd;

	// getting saved prefrences by provided keys
	private String getPref(String key){
		// A key that was never set reads as "0", which fails every "yes" check, so sound and
		// vibration stay off until enabled in Settings.
		SharedPreferences pref = getSharedPreferences("pref",MODE_PRIVATE);
		String res = pref.getString(key, "0");
		return res;
	}

	private void setupAdMobInterstitial() {
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.a_interstitial_ad_unit_id));
		// Builds the request with the emulator registered as a test device.
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("").build();
		interstitialAd.loadAd(adRequest);
	}

	private void setupFacebookAds() {
		// setContentView must have run first, since the banner is added to the adlayout view found
		// in the current layout.
		bannerAd = new com.facebook.ads.AdView(this, getString(R.string.f_banner_ad_unit_id), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.adlayout);
		linearLayout.addView(bannerAd);
		bannerAd.loadAd();
		fbInterstitialAd = new com.facebook.ads.InterstitialAd(this, getString(R.string.f_interstitial_ad_unit_id));
		// RemoteAdListener shows this interstitial as soon as it loads, so it appears without any
		// user action.
		fbInterstitialAd.setAdListener(new RemoteAdListener(this));
		fbInterstitialAd.loadAd();
	}

	/**
	 * When the interstitial is ready, it is shown and the screen stays open. Otherwise the
	 * activity finishes at once.
	 */
	private void onExitRequested() {
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
		else {
			finish();
		}
	}

	/**
	 * Extras for the native ad template: a stock image flag and the id of a drawable named "gift".
	 * getIdentifier returns 0 if no such drawable exists. A JSONException only prints its trace,
	 * and the extras object is returned anyway.
	 */
	protected JSONObject buildAdExtras() {
		JSONObject extras = new JSONObject();

		try {
			extras.put("stock_image", true);
			extras.put("stock_resource", getResources().getIdentifier("gift", "drawable", getPackageName()));
		}
		catch (JSONException e) {
			e.printStackTrace();
		}

		return extras;
	}

	protected void showNativeAd(com.facebook.ads.template.AdTemplateView nativeAdTemplateView) {
		// Appends the template view to the ad_container layout; each call adds another child.
		RelativeLayout container = (RelativeLayout) findViewById(R.id.ad_container);
		container.addView(nativeAdTemplateView);
	}

	public void playFeedback() {
		// Play sound effect according to user preference
		if (getPref("sound").equalsIgnoreCase("yes")) {
			// create returns null when the player cannot be prepared, hence the check. Each player
			// is released once its tap has played.
			MediaPlayer mp = MediaPlayer.create(RemoteActivity.this, R.raw.tap);
			if (mp != null) {
				mp.setOnCompletionListener(MediaPlayer::release);
				mp.start();
			}
		}

		// Provide feedback of vibrator according to user preference
		if (getPref("vibrate").equalsIgnoreCase("yes")) {
			// vibrate(40) runs the motor for 40 milliseconds on each tap.
			Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			v.vibrate(40);
		}
	}

	@Override
	public void onBackPressed() {
		onExitRequested();
	}

	/**
	 * Every listed button plays feedback. Only btnSettings does more, opening Settings. Ids not
	 * listed do nothing.
	 */
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btnPower:
			playFeedback();
			break;

		case R.id.btnTv:
			playFeedback();
			break;

		case R.id.btn123:
			playFeedback();
			break;

		case R.id.btn3d:
			playFeedback();
			break;

		case R.id.btnHome:
			playFeedback();

			break;

		case R.id.btnBack:
			playFeedback();
			break;

		case R.id.btnExit:
			playFeedback();
			break;

		case R.id.btnvolumeadd:
			playFeedback();
			break;

		case R.id.btnvolumedown:
			playFeedback();
			break;

		case R.id.btnchup:
			playFeedback();
			break;

		case R.id.btnchdown:
			playFeedback();
			break;

		case R.id.btnStar:
			playFeedback();
			break;

		case R.id.btnPlug:
			playFeedback();
			break;

		case R.id.btnSettings:
			playFeedback();
			// Settings is started on top of this screen, so finishing Settings returns here.
			startActivity(new Intent(RemoteActivity.this, Settings.class));

			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout has to be set before the ad setup, which looks up adlayout and ad_container
		// in it.
		setContentView(R.layout.activity_remote);
		setupAdMobInterstitial();
		setupFacebookAds();
		com.facebook.ads.template.AdTemplateView nativeAdTemplateView = new com.facebook.ads.template.AdTemplateView(this, "YOUR_FB_PLACEMENT_ID", com.facebook.ads.template.AdTemplateType.FB_BIG_CIRCLE, buildAdExtras());
		showNativeAd(nativeAdTemplateView);
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.isActive = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.isActive = true;
	}

	@Override
	protected void onStop() {
		super.onStop();
		this.isActive = false;
	}
}
