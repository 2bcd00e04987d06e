package com.galvitia.mcquay;

import android.app.Application;
import android.provider.Settings;

/**
 * Application-wide values that the update check posts, and its two settings.
 */
public class GlobalVar extends Application {

	// The app has no sign-in, so the update check posts an empty user name.
	public String getUserName() {
		return "";
	}

	/**
	 * The device id posted with the update check. Apps may not read the IMEI on current Android,
	 * so this is the app-scoped Android id.
	 */
	public String getIMEI() {
		String id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	// Index of the update setting in use; the app ships one.
	public int getSettingIndex() {
		return 0;
	}

	public String getSettingURL() {
		return getString(R.string.setting_url);
	}

	public String getDownloadUrl() {
		return getString(R.string.download_url);
	}
}
