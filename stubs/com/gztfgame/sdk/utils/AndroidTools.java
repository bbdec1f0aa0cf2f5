/* Stand-in for the aggregation SDK's device utilities. */
package com.gztfgame.sdk.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

public class AndroidTools {
	public static int getAndroidSDKVersion() {
		Log.d("AndroidTools", "getAndroidSDKVersion answers " + Build.VERSION.SDK_INT);
		return Build.VERSION.SDK_INT;
	}

	public static String getAndroidID(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		Log.d("AndroidTools", "getAndroidID answers " + id);
		return id;
	}
}
