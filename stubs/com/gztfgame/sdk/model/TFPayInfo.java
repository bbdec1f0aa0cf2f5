/* Stand-in for the aggregation SDK's order: the host fills it before ThirdPlatform.pay reads it. */
package com.gztfgame.sdk.model;

public class TFPayInfo {
	private static TFPayInfo instance;
	private String extra, notify_urla, total_fee, server_id, serverName, role_id, role_name, cp_trade_id, pay_type,
			productName;

	public static TFPayInfo getInstance() {
		if (instance == null) {
			instance = new TFPayInfo();
		}
		return instance;
	}

	public String getExtra() { return extra; }
	public void setExtra(String extra) { this.extra = extra; }
	public String getNotify_urla() { return notify_urla; }
	public void setNotify_urla(String notify_urla) { this.notify_urla = notify_urla; }
	public String getTotal_fee() { return total_fee; }
	public void setTotal_fee(String total_fee) { this.total_fee = total_fee; }
	public String getServer_id() { return server_id; }
	public void setServer_id(String server_id) { this.server_id = server_id; }
	public String getServerName() { return serverName; }
	public void setServerName(String serverName) { this.serverName = serverName; }
	public String getRole_id() { return role_id; }
	public void setRole_id(String role_id) { this.role_id = role_id; }
	public String getRole_name() { return role_name; }
	public void setRole_name(String role_name) { this.role_name = role_name; }
	public String getCp_trade_id() { return cp_trade_id; }
	public void setCp_trade_id(String cp_trade_id) { this.cp_trade_id = cp_trade_id; }
	public String getPay_type() { return pay_type; }
	public void setPay_type(String pay_type) { this.pay_type = pay_type; }
	public String getProductName() { return productName; }
	public void setProductName(String productName) { this.productName = productName; }
}
