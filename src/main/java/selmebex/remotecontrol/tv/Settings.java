/*
 * Settings screen that stores user choices as strings in the private "pref" file, which
 * RemoteActivity also reads. onCreate restores the sound and vibration checkboxes and wires the
 * labels to three dialogs: connection mode, TV IP and TV model. Small listener classes receive
 * this activity and call back into getPref, setPref and the show*Dialog methods. Each dialog saves
 * choices immediately rather than on its OK control.
 */
package selmebex.remotecontrol.tv;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class Settings extends Activity {

	/**
	 * Labels that open the mode, IP and model dialogs when tapped.
	 */
	TextView ipText, modelText, modeText;
	CheckBox vibrationCheck, soundCheck;
	/**
	 * Model names from the tvmodelvalues array, loaded in onCreate; showModelDialog iterates over
	 * them.
	 */
	String tvModels[];
	ListView modelList;
	private InterstitialAd interstitialAd;
	private com.facebook.ads.AdView bannerAd;
	com.facebook.ads.InterstitialAd fbInterstitialAd;

	/**
	 * Any missing key reads as "0", never null. "yes" comparisons therefore fail safely, and a
	 * missing "tvip" shows "0" in the IP field.
	 */
	final String getPref(String key) {
		SharedPreferences pref = getSharedPreferences("pref", MODE_PRIVATE);
		String res = pref.getString(key, "0");
		return res;
	}

	/**
	 * commit writes synchronously, so a getPref call right after it already sees the new value.
	 */
	final void setPref(String key, String value) {
		SharedPreferences pref = getSharedPreferences("pref", MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(key, value);
		editor.commit();
	}

	private void setupBannerAd() {
		bannerAd = new com.facebook.ads.AdView(this, getString(R.string.f_banner_ad_unit_id), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.adlayout);
		linearLayout.addView(bannerAd);
		bannerAd.loadAd();
		fbInterstitialAd = new com.facebook.ads.InterstitialAd(this, getString(R.string.f_interstitial_ad_unit_id));
		// SettingsAdListener shows this interstitial the moment it loads.
		fbInterstitialAd.setAdListener(new SettingsAdListener(this));
		fbInterstitialAd.loadAd();
	}

	private void setupInterstitialAd() {
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.a_interstitial_ad_unit_id));
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("").build();
		interstitialAd.loadAd(adRequest);
	}

	/**
	 * Does nothing if the ad is missing or still loading, so a caller never has to check first.
	 */
	final void showInterstitialAd() {
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}

	/**
	 * Marks the row whose name exactly matches the stored "tvname". With nothing stored, the
	 * default "0" matches no model unless one is named "0". Picking a row stores its name under
	 * "tvname".
	 */
	public void showModelDialog() {
		// The dialog is shown before the list is filled; setModels then refreshes the list with
		// the rows.
		Dialog modeldialog = new Dialog(Settings.this);
		modeldialog.setContentView(R.layout.list_model);
		modeldialog.setTitle("Set TV Model");
		modeldialog.show();
		modelList = (ListView) modeldialog.findViewById(R.id.listModel);
		// The application context is used only to get a layout inflater for the rows.
		final ModelListAdapter modeladapter = new ModelListAdapter(getApplicationContext());
		modelList.setAdapter(modeladapter);

		ArrayList<ModelItem> models = new ArrayList<ModelItem>();
		String select=getPref("tvname");
		for (String item : tvModels) {
			ModelItem model = new ModelItem();
			model.setName(item);
			// For example, with "tvname" stored as the second array entry, only that row is built
			// as selected and every other row as not selected.
			if(item.equals(select))
			{   
				model.setSelected(true);
			}
			else
			{
				model.setSelected(false);
			}
			models.add(model);
		}
		modeladapter.setModels(models);

	}

	protected void showIpDialog() {
		// The field is prefilled from "tvip", so an unset IP appears as "0".
		Dialog ipDialog = new Dialog(Settings.this);
		ipDialog.setContentView(R.layout.setip);
		ipDialog.setTitle("Set TV IP");
		EditText editIp = (EditText) ipDialog.findViewById(R.id.editIp);
		TextView save = (TextView) ipDialog.findViewById(R.id.txtOk);
		TextView cancel = (TextView) ipDialog.findViewById(R.id.txtCancel);
		editIp.setText(getPref("tvip"));
		ipDialog.show();
		// Saving goes through IpSaveListener, which stores the field and dismisses the dialog.
		save.setOnClickListener(new IpSaveListener(this, editIp, ipDialog));
		cancel.setOnClickListener(new IpDialogCancelListener(this, ipDialog));

	}

	protected void showConnectionModeDialog() {
		Dialog connectiondialog = new Dialog(Settings.this);
		connectiondialog.setContentView(R.layout.connection_mode);
		connectiondialog.setTitle("Set Connection Mode");
		RadioButton irport = (RadioButton) connectiondialog.findViewById(R.id.rdoIRPort);
		RadioButton irblaster = (RadioButton) connectiondialog.findViewById(R.id.rdoIRBlaster);
		RadioButton wifi = (RadioButton) connectiondialog.findViewById(R.id.rdoWifi);
		TextView cancel = (TextView) connectiondialog.findViewById(R.id.txtCancel);
		TextView ok = (TextView) connectiondialog.findViewById(R.id.txtOk);
		// Checked in the order irport, irblaster, wifi, so the first "yes" wins. If none is "yes"
		// (for example, on a fresh install where all read "0"), the buttons keep their layout
		// defaults.
		if ("yes".equals(getPref("irport"))) {
			irport.setChecked(true);
			irblaster.setChecked(false);
			wifi.setChecked(false);
		} else if ("yes".equals(getPref("irblaster"))) {
			irport.setChecked(false);
			irblaster.setChecked(true);
			wifi.setChecked(false);
		} else if ("yes".equals(getPref("wifi"))) {
			irport.setChecked(false);
			irblaster.setChecked(false);
			wifi.setChecked(true);
		}
		connectiondialog.show();
		cancel.setOnClickListener(new ModeDialogCancelListener(this, connectiondialog));
		ok.setOnClickListener(new ModeOkListener(this, connectiondialog));
		// The check listeners are attached only after the initial states are set, so restoring the
		// stored mode does not write it back. Each listener gets the other two buttons so it can
		// uncheck them.
		irport.setOnCheckedChangeListener(new IrPortCheckListener(this, irblaster, wifi));
		irblaster.setOnCheckedChangeListener(new IrBlasterCheckListener(this, irport, wifi));
		wifi.setOnCheckedChangeListener(new WifiCheckListener(this, irblaster, irport));

	}

	@Override
	public void onBackPressed() {
		// As in RemoteActivity, a loaded interstitial takes the back press and the screen stays
		// open; otherwise the screen finishes.
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		// Both ad setups come after setContentView, which the banner needs for finding adlayout.
		setupInterstitialAd();
		setupBannerAd();
		// The model names must be loaded before any tap can reach showModelDialog.
		tvModels = getResources().getStringArray(R.array.tvmodelvalues);
		vibrationCheck = (CheckBox) findViewById(R.id.chkVibration);
		soundCheck = (CheckBox) findViewById(R.id.chkSound);
		modeText = (TextView) findViewById(R.id.txtMode);
		ipText = (TextView) findViewById(R.id.txtTVIP);
		modelText = (TextView) findViewById(R.id.txtTVModel);

		// Only an exact "yes", ignoring case, ticks the box; "0" or "no" leaves the layout
		// default.
		if(getPref("vibrate").equalsIgnoreCase("yes")){
			vibrationCheck.setChecked(true);
		}
		if(getPref("sound").equalsIgnoreCase("yes")){
			soundCheck.setChecked(true);
		}

		// Listeners are attached after the restore above, so restoring the checkboxes does not
		// rewrite the prefs.
		vibrationCheck.setOnCheckedChangeListener(new VibrationToggleListener(this));
		soundCheck.setOnCheckedChangeListener(new SoundToggleListener(this));
		modeText.setOnClickListener(new ConnectionModeOpenListener(this));
		ipText.setOnClickListener(new TvIpOpenListener(this));
		modelText.setOnClickListener(new TvModelOpenListener(this));
	}

}
