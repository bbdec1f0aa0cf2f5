/* Stand-in for the aggregation SDK's app info: the host sets CP_APPID and CHANNEL_ID. */
package com.gztfgame.sdk.model;

public class TFAppInfo {
	public static String CP_APPID, CHANNEL_ID, token, BILL_NO;
}
