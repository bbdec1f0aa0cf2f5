/*
 * Stand-in for the aggregation SDK, the host that loads ThirdPlatform: it keeps the game's Activity
 * and plays the game server that creates orders.
 */
package com.gztfgame.sdk;

import android.app.Activity;
import android.util.Log;

import com.gztfgame.sdk.callback.TFHttpCallBack;

import java.util.Map;

import org.json.JSONObject;

public class TFSDK {
	private static TFSDK instance;
	private static int orders;
	private Activity context;

	public static TFSDK getInstance() {
		if (instance == null) {
			instance = new TFSDK();
		}
		return instance;
	}

	public void init(Activity context) {
		Log.d("TFSDK", "init " + context);
		this.context = context;
	}

	public Activity getContext() {
		return context;
	}

	/** A total_fee of whole cents above 0 gets a new bill number; any other is refused. */
	public void getPayOrder(Activity activity, JSONObject info, TFHttpCallBack callBack) {
		Log.d("TFSDK", "getPayOrder " + info);
		String fee = info.optJSONObject("order").optString("total_fee");
		boolean ok = fee.matches("\\d{1,15}") && Long.parseLong(fee) > 0;
		JSONObject answer = new JSONObject(Map.of("msg",
				ok ? "TF" + System.currentTimeMillis() + "-" + ++orders : "total_fee is no whole cents above 0: " + fee));
		Log.d("TFSDK", "getPayOrder answers " + answer);
		if (ok) {
			callBack.onSuccess(answer);
		} else {
			callBack.onFailure(answer);
		}
	}
}
