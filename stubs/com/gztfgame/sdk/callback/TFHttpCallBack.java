/* Stand-in for the aggregation SDK's result callback, through which the game is told of results. */
package com.gztfgame.sdk.callback;

import org.json.JSONObject;

public interface TFHttpCallBack {
	void onSuccess(JSONObject result);

	void onFailure(JSONObject result);
}
