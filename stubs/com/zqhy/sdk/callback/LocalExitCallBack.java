/* Stand-in for the channel SDK's LocalExitCallBack. */
package com.zqhy.sdk.callback;

public interface LocalExitCallBack {
	void onLocalExit();
}
