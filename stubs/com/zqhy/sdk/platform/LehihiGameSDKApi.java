/*
 * Stand-in for the channel's sign-in and billing SDK: sign-in is a plain dialog that asks for an
 * account, and billing answers unpaid, as a billing stand-in must.
 */
package com.zqhy.sdk.platform;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.widget.EditText;

import com.zqhy.sdk.callback.ExitCallBack;
import com.zqhy.sdk.callback.InitCallBack;
import com.zqhy.sdk.callback.LocalExitCallBack;
import com.zqhy.sdk.callback.LoginCallBack;
import com.zqhy.sdk.callback.PayCallBack;
import com.zqhy.sdk.callback.ReLoginCallBack;
import com.zqhy.sdk.model.PayParams;

import java.util.UUID;

public class LehihiGameSDKApi {
	private static final String TAG = "LehihiGameSDKApi";
	private static LehihiGameSDKApi instance;
	private static int logins;
	private ReLoginCallBack reLoginCallBack;

	public static LehihiGameSDKApi getInstance() {
		if (instance == null) {
			instance = new LehihiGameSDKApi();
		}
		return instance;
	}

	private static void answer(String what, Runnable callBack) {
		Log.d(TAG, "answers " + what);
		callBack.run();
	}

	public void init(Context context, int pid, String appkey, InitCallBack callBack) {
		Log.d(TAG, "init pid=" + pid + " appkey=" + appkey);
		if (appkey == null || appkey.isEmpty()) {
			answer("onInitFailure: appkey is empty", () -> callBack.onInitFailure("appkey is empty"));
		} else {
			answer("onInitSuccess", callBack::onInitSuccess);
		}
	}

	public void registerReLoginCallBack(ReLoginCallBack callBack) {
		Log.d(TAG, "registerReLoginCallBack");
		reLoginCallBack = callBack;
	}

	/** The account switch in the channel's panel. */
	public void switchAccount() {
		Log.d(TAG, "switchAccount");
		if (reLoginCallBack != null) {
			answer("onReLogin", reLoginCallBack::onReLogin);
		}
	}

	public void login(Activity activity, LoginCallBack callBack) {
		Log.d(TAG, "login");
		EditText account = new EditText(activity);
		account.setId(android.R.id.edit);
		new AlertDialog.Builder(activity).setTitle("Sign in").setView(account).setCancelable(false)
				.setPositiveButton("OK", (dialog, which) -> {
					String name = account.getText().toString().trim();
					if (name.isEmpty()) {
						answer("onLoginFailure: account is empty", () -> callBack.onLoginFailure("account is empty"));
					} else {
						String uid = String.valueOf(++logins), token = UUID.randomUUID().toString();
						answer("onLoginSuccess " + uid + " " + name + " " + token,
								() -> callBack.onLoginSuccess(uid, name, token));
					}
				}).setNegativeButton("Cancel", (dialog, which) -> answer("onLoginCancel", callBack::onLoginCancel))
				.show();
	}

	public void pay(Activity activity, PayParams params, PayCallBack callBack) {
		Log.d(TAG, "pay amount=" + params.amount + " extendsinfo=" + params.extendsinfo + " username="
				+ params.username + " token=" + params.token + " server=" + params.serverid + " " + params.servername
				+ " role=" + params.role_id + " " + params.role_name + " product=" + params.product_name);
		answer("onPayFailure: unpaid", () -> callBack.onPayFailure("unpaid"));
	}

	public void exit(Activity activity, int orientation, ExitCallBack callBack, LocalExitCallBack localExitCallBack) {
		Log.d(TAG, "exit orientation=" + orientation);
		new AlertDialog.Builder(activity).setMessage("Exit the game?")
				.setPositiveButton("Exit", (dialog, which) -> answer("onExit", callBack::onExit))
				.setNegativeButton("Continue", (dialog, which) -> answer("onContinueGame", callBack::onContinueGame))
				.setOnCancelListener(dialog -> answer("onCancel", callBack::onCancel)).show();
	}
}
