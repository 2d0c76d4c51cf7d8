/*
 * Builds JSON answers and role beans with fixed values, so tests can predict exactly what
 * ZiLongSDK forwards and reports.
 */
package com.elnetec.sdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Data for the examples and tests: the platform's goods-list answer (state_code 800) and a role's
 * data from the game.
 */
public class SampleData {

	public static JSONObject goods(String id, String name, String number, double price) throws JSONException {
		// Register id and description are derived from id and name, e.g. id "gem" gives
		// goods_register_id "reg.gem"; the discount price always equals the price.
		return new JSONObject().put("goods_id", id).put("goods_name", name).put("goods_number", number)
				.put("goods_register_id", "reg." + id).put("goods_describe", name).put("goods_icon", "")
				.put("goods_price", price).put("type", 1).put("goods_dis_currency", "USD").put("goods_dis_price", price);
	}

	public static String goodsList(JSONObject... goods) throws JSONException {
		JSONArray list = new JSONArray();
		for (JSONObject each : goods) {
			list.put(each);
		}
		// The goods array goes into data as a JSON string, not a nested array, so the reader must
		// parse it again; with no arguments data is "[]".
		return new JSONObject().put("state_code", 800).put("data", list.toString()).toString();
	}

	/**
	 * Every field but dataType is fixed, so only the type decides which platform call a test
	 * expects.
	 */
	public static UserExtraData role(int dataType){
		UserExtraData role = new UserExtraData();
		role.setDataType(dataType);
		role.setRoleID("r1");
		role.setUserID("u1");
		role.setRoleLevel("12");
		role.setServerID(3);
		role.setServerName("S3");
		role.setRoleName("Hero");
		role.setMoneyNum("500");
		role.setPartyName("Guild");
		role.setVipLevel("2");
		role.setRoleCreateTime(1000L);
		role.setRoleLevelUpTime(2000L);
		return role;
	}
}
