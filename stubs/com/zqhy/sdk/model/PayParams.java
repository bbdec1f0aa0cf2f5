/* Stand-in for the channel SDK's payment request. */
package com.zqhy.sdk.model;

public class PayParams {
	public String extendsinfo, username, token, serverid, servername, role_id, role_name, product_name;
	public float amount;
}
