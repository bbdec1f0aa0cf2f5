/* Stand-in for the aggregation SDK's analytics: it logs the events it is handed. */
package com.gztfgame.sdk;

import android.content.Context;
import android.util.Log;

public class TFAnalysis {
	public static void analysidLogin(Context context) {
		Log.d("TFAnalysis", "login event from " + context.getPackageName());
	}
}
