/* Stand-in for the channel SDK's LoginCallBack. */
package com.zqhy.sdk.callback;

public interface LoginCallBack {
	void onLoginSuccess(String uid, String username, String token);

	void onLoginFailure(String message);

	void onLoginCancel();
}
