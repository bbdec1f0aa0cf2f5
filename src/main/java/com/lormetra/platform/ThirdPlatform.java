/*
 * Adapts the game's lifecycle, login, payment, logout and exit calls to a channel SDK, and reports
 * results to the game through the static tfsdkCallBack set by setCallBack. onCreate starts the
 * channel SDK and, once that succeeds, registers reLoginCallBack. login gets a channel username
 * and token, then exchanges them with the game server for a game token. pay first creates an order
 * on the game server and then opens the channel payment with that bill number. pay reuses the
 * username and token that login caches in static fields, so a channel login must succeed before
 * pay. Most lifecycle hooks only log.
 */
package com.lormetra.platform;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.gztfgame.sdk.TFAnalysis;
import com.gztfgame.sdk.TFSDK;
import com.gztfgame.sdk.callback.TFHttpCallBack;
import com.gztfgame.sdk.model.TFAppInfo;
import com.gztfgame.sdk.model.TFPayInfo;
import com.gztfgame.sdk.service.SdkToServerService;
import com.gztfgame.sdk.utils.AndroidTools;
import com.zqhy.sdk.callback.ExitCallBack;
import com.zqhy.sdk.callback.InitCallBack;
import com.zqhy.sdk.callback.LocalExitCallBack;
import com.zqhy.sdk.callback.LoginCallBack;
import com.zqhy.sdk.callback.PayCallBack;
import com.zqhy.sdk.callback.ReLoginCallBack;
import com.zqhy.sdk.model.PayParams;
import com.zqhy.sdk.platform.LehihiGameSDKApi;
import com.zqhy.sdk.ui.FloatWindowManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdPlatform {

	private static ThirdPlatform instance;

	private Activity context;

	/**
	 * Static, so it is shared by every instance. login, logout and a refused pay order report to
	 * it, and it stays null until setCallBack is called.
	 */
	static TFHttpCallBack tfsdkCallBack;

	/**
	 * Passed together with pid to the channel SDK's init in onCreate.
	 */
	String Appkey = "YOUR_APP_KEY";
	int pid = 0;

	public static ThirdPlatform getInstance() {
		if (instance == null) {
			instance = new ThirdPlatform();
		}
		return instance;
	}

	public static void setCallBack(TFHttpCallBack sdkCallBack) {
		tfsdkCallBack = sdkCallBack;
	}

	/**
	 * Only stores the Activity for getContext. The other methods here take their Activity from
	 * TFSDK instead.
	 */
	public void init(Activity context) {
		Log.d("TFSDK", "渠道类init");
		this.context = context;
	}

	public Activity getContext() {
		return this.context;
	}

	/**
	 * Keeps the Application in mApplication, which is declared further down with the login fields.
	 */
	public void appOnCreate(Application application) {
		Log.d("TFSDK", "渠道类APPonCreate");
		mApplication = application;
	}

	public void onCreate(Bundle savedInstanceState) {
		Log.d("TFSDK", "渠道类onCreate");
		// Init reports back asynchronously. reLoginCallBack is registered only in onInitSuccess,
		// so a failed init never sets up re-login handling.
		LehihiGameSDKApi.getInstance().init(TFSDK.getInstance().getContext(), pid, Appkey, new InitCallBack() {
			@Override
			public void onInitSuccess() {
				Log.d("TFSDK", "初始化成功 ");
				LehihiGameSDKApi.getInstance().registerReLoginCallBack(reLoginCallBack);
			}

			@Override
			public void onInitFailure(String message) {
				Log.d("TFSDK", "初始化失败 " + message);
			}
		});
	}

	public void onStart() {
		Log.d("TFSDK", "渠道类onStart");
	}

	public void onPause() {
		Log.d("TFSDK", "渠道类onPause");
		// Passing 0 for both animations turns off the transition animation for this Activity.
		TFSDK.getInstance().getContext().overridePendingTransition(0, 0);
	}

	public void onResume() {
		Log.d("TFSDK", "渠道类onResume");
		// 显示快捷面板
		FloatWindowManager.getInstance(TFSDK.getInstance().getContext().getApplicationContext()).showFloat();
	}

	public void onNewIntent(Intent newIntent) {
		Log.d("TFSDK", "渠道类onNewIntent");
	}

	public void onStop() {
		Log.d("TFSDK", "渠道类onStop");
		// 隐藏快捷面板
		FloatWindowManager.getInstance(TFSDK.getInstance().getContext().getApplicationContext()).hideFloat();
	}

	public void onDestroy() {
		Log.d("TFSDK", "渠道类onDestroy");
		// 销毁快捷面板
		FloatWindowManager.getInstance(TFSDK.getInstance().getContext().getApplicationContext()).destroyFloat();
	}

	public void onRestart() {
		Log.d("TFSDK", "渠道类onRestart");
	}

	public void onBackPressed() {
		Log.d("TFSDK", "渠道类onBackPressed");
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("TFSDK", "渠道类onActivityResult");
	}

	public void onConfigurationChanged(Configuration newConfig) {
		Log.d("TFSDK", "渠道类onConfigurationChanged");
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		Log.d("TFSDK", "渠道类onRequestPermissionsResult");

	}

	/**
	 * Set only when the channel login succeeds, and later read by pay to fill PayParams.
	 */
	static String strUsername;
	static String strToken;
	Application mApplication;

	/**
	 * Both parameters are ignored. The login request is rebuilt from the channel's result, and the
	 * outcome goes to the static tfsdkCallBack, not to loginCallBack.
	 */
	public final void login(JSONObject logininfo, final TFHttpCallBack loginCallBack) {
		LehihiGameSDKApi.getInstance().login(TFSDK.getInstance().getContext(), new LoginCallBack() {
			@Override
			public void onLoginSuccess(String uid, String username, String token) {
				strUsername = username;
				strToken = token;

				// The server request carries the channel's username and token, so the game server
				// checks them instead of this client.
				JSONObject logininfo = new JSONObject();
				try {
					logininfo.put("app_id", TFAppInfo.CP_APPID);
					logininfo.put("channelId", TFAppInfo.CHANNEL_ID);
					logininfo.put("os", "2");
					logininfo.put("username", strUsername);
					logininfo.put("token", strToken);
					
					SdkToServerService.ThirdLogin(TFSDK.getInstance().getContext(), logininfo, new TFHttpCallBack() {
						
						@Override
						public void onSuccess(JSONObject result) {
							JSONObject user = new JSONObject();
							
							JSONObject msg=result.optJSONObject("msg");
							// The game-server token is kept globally in TFAppInfo.token and also
							// sent to the game inside user, marked type "2".
							TFAppInfo.token=msg.optString("token");
				
							try {
								
								user.put("type", "2");
								user.put("nick_name", msg.optString("nick_name"));
								user.put("time", msg.optString("time"));
								user.put("token", TFAppInfo.token);
								
							} catch (JSONException e) {
								e.printStackTrace();
							}
							// The login analytics event is recorded before the game is told that
							// login succeeded.
							TFAnalysis.analysidLogin(TFSDK.getInstance().getContext());
							tfsdkCallBack.onSuccess(user);
						}
						
						@Override
						public void onFailure(JSONObject result) {
							tfsdkCallBack.onFailure(result);
						}
					});
				} catch (JSONException e1) {
					e1.printStackTrace();
				}

				
			}

			@Override
			public void onLoginFailure(String message) {
				// Channel login failure and cancel are only logged, and the game gets no callback.
				Log.d("TFSDK", "onLoginFailure message:" + message);
			}

			@Override
			public void onLoginCancel() {
				Log.d("TFSDK", "onLoginCancel");
			}
		});
	}

	/**
	 * Takes no arguments. Every order field comes from the TFPayInfo singleton, which must be
	 * filled before this call.
	 */
	public void pay() {

		TFPayInfo.getInstance().setPay_type(TFAppInfo.CHANNEL_ID);
		JSONObject jsonObject = new JSONObject();
		JSONObject order = new JSONObject();
		JSONObject extra_data = new JSONObject();
		try {
			jsonObject.put("app_id", TFAppInfo.CP_APPID);
			jsonObject.put("platform", TFAppInfo.CHANNEL_ID);
			// Milliseconds are turned into whole seconds by integer division, for example 12345678
			// becomes 12345.
			jsonObject.put("time", System.currentTimeMillis() / 1000);

			order.put("extra", TFPayInfo.getInstance().getExtra());
			order.put("notify_url", TFPayInfo.getInstance().getNotify_urla());
			order.put("total_fee", TFPayInfo.getInstance().getTotal_fee());// 金额为分
			order.put("server_id", TFPayInfo.getInstance().getServer_id());
			// On API levels below 21 the server order has no serverName or role_name. PayParams
			// still copies both from TFPayInfo later on.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				Log.i("TFSDK", "系统版本21或以上:" + Build.VERSION.SDK_INT);
				order.put("serverName", TFPayInfo.getInstance().getServerName());

				order.put("role_name", TFPayInfo.getInstance().getRole_name());

			} else {
				Log.i("TFSDK", "系统版本20或以下:" + Build.VERSION.SDK_INT);
			}
			order.put("cp_trade_id", TFPayInfo.getInstance().getCp_trade_id());
			order.put("role_id", TFPayInfo.getInstance().getRole_id());
			jsonObject.put("pay_type", TFPayInfo.getInstance().getPay_type());
			extra_data.put("system", AndroidTools.getAndroidSDKVersion());
			extra_data.put("os", "2");
			extra_data.put("device_id", AndroidTools.getAndroidID(TFSDK.getInstance().getContext()));
			extra_data.put("version", "1");
			jsonObject.put("extra", extra_data);
			jsonObject.put("order", order);

			// First step of paying: the game server creates the order. The channel payment is
			// opened only after this succeeds.
			TFSDK.getInstance().getPayOrder(TFSDK.getInstance().getContext(), jsonObject, new TFHttpCallBack() {

				@Override
				public void onSuccess(JSONObject result) {
					Log.i("TFSDK", "下单成功" + result.toString());
					// The bill number is read from the "msg" string of the server reply and kept
					// globally in TFAppInfo.BILL_NO.
					TFAppInfo.BILL_NO = result.optString("msg");
					Log.i("TFSDK", "订单号：" + TFAppInfo.BILL_NO);

					// Joins the app id, the bill number and "2" with underscores, for example app
					// id 10 and bill 123 give "10_123_2". It is sent to the channel as
					// extendsinfo.
					String thirdorder = TFAppInfo.CP_APPID + "_" + TFAppInfo.BILL_NO + "_" + "2";

					PayParams payParams = new PayParams();
					payParams.extendsinfo = thirdorder;
					payParams.username = strUsername;
					payParams.token = strToken;
					payParams.serverid = TFPayInfo.getInstance().getServer_id();
					payParams.servername = TFPayInfo.getInstance().getServerName();
					// total_fee is a string in cents, so "600" becomes 6.0. A value that is not
					// numeric throws NumberFormatException, which the JSONException handler does
					// not catch.
					payParams.amount = Float.parseFloat(TFPayInfo.getInstance().getTotal_fee()) / 100;
					payParams.role_id = TFPayInfo.getInstance().getRole_id();
					payParams.role_name = TFPayInfo.getInstance().getRole_name();
					payParams.product_name = TFPayInfo.getInstance().getProductName();

					LehihiGameSDKApi.getInstance().pay(TFSDK.getInstance().getContext(), payParams,
							new PayCallBack() {
								// Success, failure and cancel of the channel payment are not
								// reported from here.
								@Override
								public void onPaySuccess(String message) {
								}

								@Override
								public void onPayFailure(String message) {
								}

								@Override
								public void onPayCancel() {
								}
							});

				}

				@Override
				public void onFailure(JSONObject result) {
					tfsdkCallBack.onFailure(result);
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Does not call the channel SDK. It only reports a result with type 5 and "true" to the static
	 * callback, and it ignores its parameter.
	 */
	public void logout(TFHttpCallBack logoutCallBack) {
		JSONObject result = new JSONObject();
		try {
			result.put("type", 5);
			result.put("result", "true");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		tfsdkCallBack.onSuccess(result);

	}

	public void userCenter(JSONObject msg) {
	}

	public void subData(JSONObject msg) {

	}

	public void exit(JSONObject msg, TFHttpCallBack tfHttpCallBack) {

		int orientation = 0;
		// Orientation 0 and a null last argument are passed unchanged to the channel's exit
		// dialog.
		LehihiGameSDKApi.getInstance().exit(TFSDK.getInstance().getContext(), orientation, new ExitCallBack() {
			@Override
			public void onExit() {
				// Confirming exit finishes the Activity and then kills the process. Continue and
				// cancel leave the game running.
				TFSDK.getInstance().getContext().finish();
				android.os.Process.killProcess(android.os.Process.myPid());
			}

			@Override
			public void onContinueGame() {
			}

			@Override
			public void onCancel() {
			}
		}, null);
	}

	String ServerNo;
	String CP_ServerName;
	String CP_ServerID;
	String RoleID;
	String RoleName;
	int Level;
	String evenType;
	String OutPayNo;

	public void doSpecial(JSONObject msg, TFHttpCallBack tfHttpCallBack) {
		// Only type 16 is handled. It stores the server and role fields, and nothing else in this
		// class reads them. Type 16 falls through to default, which just breaks.
		int type = msg.optInt("type");
		switch (type) {
		case 16:

			ServerNo = msg.optString("ServerNo");// 渠道分配的游戏区服ID
			CP_ServerName = msg.optString("CP_ServerName");// 游戏区服名称
			CP_ServerID = msg.optString("CP_ServerID");// cp分配的游戏区服ID
			RoleID = msg.optString("RoleID");// 角色ID
			RoleName = msg.optString("RoleName");// 角色名称
			Level = msg.optInt("Level");// 角色等级
			evenType = msg.optString("evenType");// 事件类型
		default:
			break;
		}

	}

	public void wPay(JSONObject wpayinfo) {

	}

	public void TFShare(JSONObject msg, TFHttpCallBack tfHttpCallBack) {
	}

	/**
	 * When the channel asks for a re-login, login runs again. The logininfo and callback built
	 * here are ignored by login, so the result still reaches tfsdkCallBack.
	 */
	ReLoginCallBack reLoginCallBack = new ReLoginCallBack() {
		@Override
		public void onReLogin() {
			JSONObject logininfo = new JSONObject();
			try {
				logininfo.put("app_id", TFAppInfo.CP_APPID);
				logininfo.put("loginType", "0");
			} catch (JSONException e) {
				e.printStackTrace();
			}

			login(logininfo, new TFHttpCallBack() {
				@Override
				public void onSuccess(JSONObject result) {

				}

				@Override
				public void onFailure(JSONObject result) {

				}
			});

		}
	};

	/**
	 * Ends the game the same way as onExit, by finishing the Activity and then killing the
	 * process.
	 */
	LocalExitCallBack localExitCallBack = new LocalExitCallBack() {
		@Override
		public void onLocalExit() {
			TFSDK.getInstance().getContext().finish();
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	};
}
