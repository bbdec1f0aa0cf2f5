/*
 * The start: plays the game and its aggregation SDK under Robolectric and drives each job of
 * ThirdPlatform once. Run it with: mvn -q test -Dtest=Example
 */
package com.lormetra.platform;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;

import com.gztfgame.sdk.TFSDK;
import com.gztfgame.sdk.callback.TFHttpCallBack;
import com.gztfgame.sdk.model.TFAppInfo;
import com.gztfgame.sdk.model.TFPayInfo;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Example {
	@Test
	public void run() {
		// Sends every android.util.Log line from the stubs to standard output, so the run can be
		// followed.
		ShadowLog.stream = System.out;
		// setup() drives the Activity through create, start and resume before the SDKs see it.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The host SDK gets the Activity first, as the tests' startAsHost also does, and only then
		// is ThirdPlatform initialised.
		TFSDK.getInstance().init(activity);
		ThirdPlatform platform = ThirdPlatform.getInstance();
		platform.init(activity);
		// The tests show both ids are used: an empty CP_APPID makes the host refuse login,
		// CP_APPID starts the channel's extendsinfo ("10_<bill>_2"), and CHANNEL_ID becomes the
		// order's pay_type.
		TFAppInfo.CP_APPID = "10";
		TFAppInfo.CHANNEL_ID = "7";
		// The game hears every result here: user data after sign-in and {"type":5,"result":"true"}
		// after logout.
		ThirdPlatform.setCallBack(new TFHttpCallBack() {
			public void onSuccess(JSONObject result) {
				System.out.println("GAME is told: " + result);
			}

			public void onFailure(JSONObject result) {
				System.out.println("GAME is told of a failure: " + result);
			}
		});
		platform.appOnCreate(activity.getApplication());
		platform.onCreate(null);
		platform.onResume();

		// Opens the channel's sign-in dialog, which is filled in and confirmed on the next lines.
		platform.login(new JSONObject(), null);
		AlertDialog signIn = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) signIn.findViewById(android.R.id.edit)).setText("player1");
		press(signIn, AlertDialog.BUTTON_POSITIVE);

		// The order must be filled before pay reads it. total_fee is in cents, so "600" reaches
		// the channel as an amount of 6.0.
		TFPayInfo order = TFPayInfo.getInstance();
		order.setTotal_fee("600");
		order.setServer_id("s1");
		order.setServerName("North");
		order.setRole_id("r1");
		order.setRole_name("Hero");
		order.setProductName("60 gems");
		platform.pay();

		// Type 16 is the only type the tests show making ThirdPlatform keep server, role and
		// level.
		platform.doSpecial(new JSONObject(Map.of("type", 16, "ServerNo", "s1", "RoleID", "r1", "Level", 9)), null);
		platform.logout(null);

		// Exit shows a dialog, and only its positive button finishes the Activity, so the last
		// line should print true.
		platform.exit(new JSONObject(), null);
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		System.out.println("GAME Activity is finishing: " + activity.isFinishing());
	}

	private static void press(AlertDialog dialog, int button) {
		// The button's listener runs only when its Handler message is processed, so the looper is
		// idled before the next step reads results.
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
