/*
 * Robolectric tests that play the host around ThirdPlatform and check what the game is told.
 * Before each test, startAsHost clears the static singletons and login and order values, sets the
 * app and channel ids, gives the host SDK the Activity and installs a game callback that records
 * results into told and refused. Each test then calls ThirdPlatform and works the dialogs through
 * ShadowAlertDialog and press. It asserts on the recorded callbacks, on ShadowLog entries written
 * by the stubs, or on ThirdPlatform's public fields.
 */
package com.lormetra.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;

import com.gztfgame.sdk.TFSDK;
import com.gztfgame.sdk.callback.TFHttpCallBack;
import com.gztfgame.sdk.model.TFAppInfo;
import com.gztfgame.sdk.model.TFPayInfo;
import com.zqhy.sdk.platform.LehihiGameSDKApi;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ThirdPlatformTest {
	/**
	 * Every onSuccess result the game receives, in arrival order; refused collects the onFailure
	 * results the same way.
	 */
	private final List<JSONObject> told = new ArrayList<>();
	private final List<JSONObject> refused = new ArrayList<>();
	/**
	 * Count of TFAnalysis log entries at the moment of the latest onSuccess; a value of 1 after
	 * sign-in shows the analytics event was logged before the game was told.
	 */
	private int analyticsWhenTold;
	private Activity activity;
	private ThirdPlatform platform;

	@Before
	public void startAsHost() throws Exception {
		// Setting each class's static field named instance to null gives every test fresh
		// singletons, so registered callbacks and order fields cannot leak from an earlier test in
		// the same JVM. getDeclaredField throws if a class has no field of that name.
		for (Class<?> c : new Class<?>[] { ThirdPlatform.class, TFSDK.class, TFPayInfo.class, LehihiGameSDKApi.class }) {
			Field instance = c.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		ThirdPlatform.strUsername = ThirdPlatform.strToken = TFAppInfo.token = TFAppInfo.BILL_NO = null;
		TFAppInfo.CP_APPID = "10";
		TFAppInfo.CHANNEL_ID = "7";
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		TFSDK.getInstance().init(activity);
		ThirdPlatform.setCallBack(new TFHttpCallBack() {
			public void onSuccess(JSONObject result) {
				analyticsWhenTold = ShadowLog.getLogsForTag("TFAnalysis").size();
				told.add(result);
			}

			public void onFailure(JSONObject result) {
				refused.add(result);
			}
		});
		// The platform is fetched only after the reset, so it is a new instance bound to this
		// test's Activity.
		platform = ThirdPlatform.getInstance();
		platform.init(activity);
	}

	@Test
	public void channelStartLetsAccountSwitchSignInAgain() {
		platform.onCreate(null);
		LehihiGameSDKApi.getInstance().switchAccount();
		signIn("player2");
		assertEquals("player2", told.get(0).optString("nick_name"));
	}

	@Test
	public void emptyAppkeyFailsChannelStart() {
		platform.Appkey = "";
		platform.onCreate(null);
		LehihiGameSDKApi.getInstance().switchAccount();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void loginTellsGameOfUserAfterAnalyticsOrOfServerRefusal() {
		platform.login(null, null);
		signIn("player1");
		JSONObject user = told.get(0);
		assertEquals("2", user.optString("type"));
		assertEquals("player1", user.optString("nick_name"));
		assertTrue(user.optLong("time") > 0);
		assertFalse(user.optString("token").isEmpty());
		assertEquals(TFAppInfo.token, user.optString("token"));
		assertEquals(1, analyticsWhenTold);
		TFAppInfo.CP_APPID = "";
		platform.login(null, null);
		signIn("player1");
		assertEquals(1, told.size());
		assertEquals("app_id, username and token are needed", refused.get(0).optString("msg"));
	}

	@Test
	public void emptyAccountAndCancelTellGameNothing() {
		platform.login(null, null);
		signIn("");
		platform.login(null, null);
		press(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(told.isEmpty() && refused.isEmpty());
	}

	@Test
	public void payHandsChannelOnlyOrdersTheServerCreated() {
		platform.login(null, null);
		signIn("player1");
		String[] channelLogin = logged("LehihiGameSDKApi", "answers onLoginSuccess").split(" ");
		TFPayInfo.getInstance().setTotal_fee("0");
		platform.pay();
		assertNull(logged("LehihiGameSDKApi", "pay "));

		TFPayInfo.getInstance().setTotal_fee("600");
		platform.pay();
		String bill = logged("TFSDK", "getPayOrder answers").split("\"")[3];
		assertEquals(bill, TFAppInfo.BILL_NO);
		assertEquals("7", TFPayInfo.getInstance().getPay_type());
		assertTrue(logged("LehihiGameSDKApi", "pay ").startsWith("pay amount=6.0 extendsinfo=10_" + bill
				+ "_2 username=player1 token=" + channelLogin[4] + " "));
	}

	@Test
	public void logoutTellsGameType5() {
		platform.logout(null);
		assertEquals("{\"type\":5,\"result\":\"true\"}", told.get(0).toString());
	}

	@Test
	public void exitFinishesOnlyOnExit() {
		platform.exit(null, null);
		press(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		platform.exit(null, null);
		press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void lifecycleDrivesQuickPanelAndTransition() {
		platform.onResume();
		platform.onStop();
		platform.onDestroy();
		List<String> panel = new ArrayList<>();
		ShadowLog.getLogsForTag("FloatWindowManager").forEach(log -> panel.add(log.msg.split(":")[0]));
		assertEquals(List.of("showFloat", "hideFloat", "destroyFloat"), panel);
		platform.onPause();
		assertEquals(0, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
		assertEquals(0, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
	}

	@Test
	public void doSpecialKeepsServerAndRoleOnlyForType16() throws Exception {
		JSONObject msg = new JSONObject("{ServerNo:s1,CP_ServerName:North,CP_ServerID:c1,RoleID:r1,RoleName:Hero,"
				+ "Level:9,evenType:enter}");
		platform.doSpecial(msg.put("type", 3), null);
		assertEquals(Arrays.asList(null, null, null, null, null, 0, null), kept());
		platform.doSpecial(msg.put("type", 16), null);
		assertEquals(Arrays.asList("s1", "North", "c1", "r1", "Hero", 9, "enter"), kept());
	}

	/**
	 * The order matches the keys in the doSpecial message, so the expected list lines up field by
	 * field.
	 */
	private List<Object> kept() {
		return Arrays.asList(platform.ServerNo, platform.CP_ServerName, platform.CP_ServerID, platform.RoleID,
				platform.RoleName, platform.Level, platform.evenType);
	}

	/**
	 * Scans every entry for the tag and keeps the last message that starts with the prefix. It
	 * returns null when none matches, which payHandsChannelOnlyOrdersTheServerCreated relies on.
	 */
	private String logged(String tag, String start) {
		String last = null;
		for (ShadowLog.LogItem log : ShadowLog.getLogsForTag(tag)) {
			last = log.msg.startsWith(start) ? log.msg : last;
		}
		return last;
	}

	/**
	 * The channel sign-in dialog gives its account field the id android.R.id.edit, which is how it
	 * is found here.
	 */
	private void signIn(String account) {
		((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.edit)).setText(account);
		press(AlertDialog.BUTTON_POSITIVE);
	}

	/**
	 * A dialog button's listener arrives through a Handler message, so idling the main looper runs
	 * it before the test goes on.
	 */
	private void press(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
