/* Stand-in for the channel SDK's quick panel, one per application: it only logs what it is asked. */
package com.zqhy.sdk.ui;

import android.content.Context;
import android.util.Log;

public class FloatWindowManager {
	private static FloatWindowManager instance;
	private final Context application;

	private FloatWindowManager(Context application) {
		this.application = application;
	}

	public static FloatWindowManager getInstance(Context context) {
		if (instance == null || instance.application != context.getApplicationContext()) {
			instance = new FloatWindowManager(context.getApplicationContext());
		}
		return instance;
	}

	public void showFloat() {
		Log.d("FloatWindowManager", "showFloat: quick panel shown");
	}

	public void hideFloat() {
		Log.d("FloatWindowManager", "hideFloat: quick panel hidden");
	}

	public void destroyFloat() {
		Log.d("FloatWindowManager", "destroyFloat: quick panel destroyed");
	}
}
