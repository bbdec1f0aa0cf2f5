/* Stand-in for the aggregation SDK's game-server calls: it checks a channel login and hands out a game token. */
package com.gztfgame.sdk.service;

import android.app.Activity;
import android.util.Log;

import com.gztfgame.sdk.callback.TFHttpCallBack;

import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class SdkToServerService {
	public static void ThirdLogin(Activity activity, JSONObject info, TFHttpCallBack callBack) {
		Log.d("SdkToServerService", "ThirdLogin " + info);
		String username = info.optString("username"), token = info.optString("token");
		boolean ok = !info.optString("app_id").isEmpty() && !username.isEmpty() && !token.isEmpty();
		JSONObject answer = new JSONObject(Map.of("msg", ok ? new JSONObject(Map.of("token", UUID.randomUUID().toString(),
				"nick_name", username, "time", System.currentTimeMillis() / 1000)) : "app_id, username and token are needed"));
		Log.d("SdkToServerService", "ThirdLogin answers " + answer);
		if (ok) {
			callBack.onSuccess(answer);
		} else {
			callBack.onFailure(answer);
		}
	}
}
