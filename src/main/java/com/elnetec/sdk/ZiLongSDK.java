/*
 * Adapts a game-facing API onto the PDSDKManager platform service and turns its JSON results back
 * into ELNETEC callbacks. A single lazily created instance registers itself as the
 * OnGameHandleCallback during initSDK. After that, onCommonResult receives platform results,
 * switches on their state_code and forwards a numeric result code or a dedicated ELNETEC event.
 * Results fill shared state that the getters and pay read: the init flag, device id, channel id,
 * operators, pay group and goods map. initSDK must run first, since most calls use the stored
 * activity, and pay only proceeds once a product list result has filled the goods map.
 */
package com.elnetec.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.elnetec.sdk.log.Log;
import com.obvanix.sdk.channel.platform.tools.PermissionCheckUtils;
import com.obvanix.sdk.game.platform.bean.Goods;
import com.obvanix.sdk.game.platform.interfaces.PlatformConfigAble;
import com.obvanix.sdk.game.platform.interfaces.callback.OnGameHandleCallback;
import com.obvanix.sdk.platform.PDSDKManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZiLongSDK implements OnGameHandleCallback{
	
	private static ZiLongSDK instance = null;

	/**
	 * Platform service that every call is forwarded to; it is fetched once in the constructor.
	 */
	private PDSDKManager m_PDService;
	
	// all goods list
	private  Map<String,Goods> m_Goods; 
	
	/**
	 * Set true only by a 400 result and false by a 401 result; stays false before any init result
	 * arrives.
	 */
	private  boolean m_InitSuccess; 
	
	/**
	 * Empty until a 400 result reads it from the platform service.
	 */
	private  String m_DeviceId; 
	
	// channel id
	private String m_ChannelId;
	
	/**
	 * Created on the first call and then reused; the constructor is private, so this is the only
	 * way to obtain an instance.
	 */
	public static ZiLongSDK getInstance(){
		if (instance == null) {
			instance = new ZiLongSDK();	
		}
		return instance;
	}
	
	/**
	 * Starts these string fields as empty rather than null, so the getters return "" before the
	 * matching result arrives; m_payGroup is not set here and stays null until a login or
	 * switch-account result.
	 */
	private ZiLongSDK(){
		System.out.println("ELNETEC ZiLongSDK Constructor");
		m_PDService = PDSDKManager.getInstance();
		m_Goods = new HashMap<String, Goods>();
		m_DeviceId = "";
		m_ChannelId = "";
		m_Operators = "";
		
		m_InitSuccess = false;
		
	}
	
	private void parseSDKParams(SDKParams sdkParams){

	}
	
	/**
	 * Stored by initSDK and passed to payments, the pay dialog and most platform calls; null until
	 * initSDK runs.
	 */
	private Activity mActivity;
	/**
	 * Stores the activity before the platform init, so results that arrive afterwards, such as
	 * login, can already use it for getECID.
	 */
	public void initSDK(Activity context, SDKParams params){
		parseSDKParams(params);
		mActivity = context;
		initSDK(context);
	}
	
	
	private void initSDK(Activity context){
		// Lifecycle events are forwarded through ELNETEC's context, not through the activity stored
		// in initSDK, so they follow whatever context ELNETEC holds.
		ActivityCallbackAdapter activityCallback = new ActivityCallbackAdapter() {
			@Override
			public void onCreate() {
			}

			@Override
			public void onStart() {
				m_PDService.onStart(ELNETEC.getInstance().getContext());
			}
			
			@Override
			public void onResume() {
				m_PDService.onResume(ELNETEC.getInstance().getContext());
			}

			@Override
			public void onPause() {
				m_PDService.onPause(ELNETEC.getInstance().getContext());
			}

			@Override
			public void onStop() {
				m_PDService.onStop(ELNETEC.getInstance().getContext());
			}

			@Override
			public void onDestroy() {
				m_PDService.onDestroy(ELNETEC.getInstance().getContext());
			}

			@Override
			public void onActivityResult(int requestCode, int resultCode, Intent data){
				m_PDService.onActivityResult(ELNETEC.getInstance().getContext(), requestCode, resultCode, data);
			}

			@Override
			public void onRestart() {
				m_PDService.onRestart(ELNETEC.getInstance().getContext());
			}

			@Override
			public void onNewIntent(Intent newIntent) {
				// Unlike the other lifecycle forwards, this one passes no context.
				m_PDService.onNewIntent(newIntent);
			}
			
			@Override
			public void onRequestPermissionsResult(int requestCode,String[] permissions,int[] grantResults)
			{
				// Permission results go to PermissionCheckUtils rather than to the platform
				// service.
				PermissionCheckUtils.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
			}
		};

		// Lifecycle events reach the platform service only after this adapter is registered.
		ELNETEC.getInstance().setActivityCallback(activityCallback);
		
		Log.d("ELNETEC", "ZiLong init start");
		
		// Passing this makes onCommonResult the receiver of platform results, including the 400 or
		// 401 init outcome.
		m_PDService.init(context, true, this);
		
		Log.d("ELNETEC", "ZiLong init end");
	}
	

	public void login(){
		m_PDService.login("");
	}
	
	public void logout(){
		m_PDService.logout("");
	}
	
	public void showUserCenter() {
		m_PDService.userCenter();
	}
	
	public void exit(){
		Log.d("ELNETEC", "ZiLong exit start");
		
		m_PDService.exit();
	}
	
	public void printGameEventLog(String eventId , String eventData){
		Log.d("ELNETEC", "ZiLong printGameEventLog:" + eventId + ";eventData:" + eventData);
		m_PDService.printGameEventLog(eventId, eventData);
	}
	
	/**
	 * Returns "" until a 400 init result has stored the id.
	 */
	public String getDeviceId(){
		Log.d("ELNETEC", "ZiLong getDeviceId:" + m_DeviceId);
		return m_DeviceId;
	}
	
	/**
	 * Empty until a login (300) or switch-account (500) result supplies channel_id.
	 */
	public String getChannelId(){
		Log.d("ELNETEC", "ZiLong getChannelId:" + m_ChannelId);
		return m_ChannelId;
	}
	
	// 支付组
	private String m_payGroup;
	
	/**
	 * Rebuilt on every getPayGroup call; only its string form is kept in m_payGroup.
	 */
	private JSONArray payGroup;
	
	/**
	 * Maps the channel id to a one-element JSON array, stores its string form in m_payGroup and
	 * returns it. For example, "3010021001" yields "[3]". An id not in the switch leaves the array
	 * empty, so m_payGroup becomes "[]" and replaces any earlier value.
	 */
	private String getPayGroup(String channelID){
		payGroup = new JSONArray();
		
		switch (channelID){
			case "3010011001":
				payGroup.put(2);
				break;
			case "3010021001":
				payGroup.put(3);
				break;
			case "3010031001":
				payGroup.put(1);	
				break;
			case "3010081001":
				payGroup.put(1);
				break;
		}
		
		if(payGroup != null){
			m_payGroup = payGroup.toString();
		}
		
		return m_payGroup;
	}
	
	/**
	 * Null before the first login or switch-account result, since only getPayGroup assigns it.
	 */
	public String getSDKPayGroup(){
		Log.d("ELNETEC", "ZiLong getSDKPayGroup:" + m_payGroup);
		return m_payGroup;
	}
	
	
	/**
	 * Reflects the last init result: true after 400, false after 401 or before any result.
	 */
	public boolean initSuccess(){
		if(m_InitSuccess){
			Log.d("ELNETEC", "ZiLong initSuccess:true");
		}else{
			Log.d("ELNETEC", "ZiLong initSuccess:false");
		}
		return m_InitSuccess;
	}
	
	/**
	 * The list comes back through onCommonResult as state 800, which refills the goods map used by
	 * pay.
	 */
	public void getGoodsList(){
		Log.d("ELNETEC", "Zilong getGoodsList");
		m_PDService.getProductsList();
	}
	
	/**
	 * Looks the product id up in the goods map filled by the last 800 result; an unknown id is
	 * reported as code 11, the same code a 801 result sends. Name, price and ids come from the
	 * stored Goods; PayParams supplies only the product id, order id and limit level. goods_number
	 * must be a decimal integer string, because Integer.parseInt throws otherwise and pay does not
	 * catch it.
	 */
	public void pay(final PayParams data){
		
		// An empty map means no 800 result has arrived yet. Instead of failing, the list is
		// requested again and the player is asked to retry; no result code is sent to ELNETEC in
		// this path.
		if(m_Goods.isEmpty()){	

			// The dialog is built and shown on the main thread, and it uses mActivity, so initSDK
			// must have run.
			ELNETEC.getInstance().runOnMainThread(new Runnable() {
				public void run() {
					
					Log.d("ELNETEC", "Zilong goods list is empty on Pay");
					
					m_PDService.getProductsList();
					
					AlertDialog.Builder builder = new AlertDialog.Builder(
							mActivity);
					builder.setTitle("Sorry")
							.setMessage(
									"The product list is being synchronized."
											+ "Please try again later")
							.setPositiveButton("Sure", null).show();
				}
			});
			
		}else{
			if(!m_Goods.containsKey(data.getProductId())){
				ELNETEC.getInstance().onResult(11, "product:" + data.getProductId() + " not exist");
			}else{
				
				int limitLevel = data.getLimitlevel();
				Log.d("ELNETEC", "Zilong limitLevel is : "+limitLevel);
				Goods goodsItem = m_Goods.get(data.getProductId());
				
				m_PDService.payWithLimit(mActivity, limitLevel, goodsItem.getGoodsName(), Integer.parseInt(goodsItem.getGoodsNumber()), goodsItem.getGoodsId(), goodsItem.getGoodsRegisterId(), goodsItem.getGoodsPrice(), data.getOrderID(), goodsItem.getGoodsDescribe());
			}
		}
	}
	
	/**
	 * Expects JSON with seconds, title and content; a missing or malformed field throws
	 * JSONException, which is printed, and no notification is added. The delay is added to the
	 * current time, and the target is split into yyyyMMdd, HH and mm, so its seconds are not
	 * passed on. Example: at 23:59:00 with seconds 90 the target is 00:00:30 the next day, giving
	 * that next day's date, hour "00" and minute "00".
	 */
	public void addLocalNotification(String msgs){
		try {
			JSONObject obj = new JSONObject(msgs);
			
			int second = obj.getInt("seconds");
			
			Calendar calendar = Calendar.getInstance();
			calendar.add(Calendar.SECOND, second);
			
			SimpleDateFormat sdf_date = new SimpleDateFormat("yyyyMMdd");
			String date = sdf_date.format(calendar.getTime());
			
			SimpleDateFormat sdf_hour = new SimpleDateFormat("HH");
			String hour = sdf_hour.format(calendar.getTime());
			
			SimpleDateFormat sdf_min = new SimpleDateFormat("mm");
			String minute = sdf_min.format(calendar.getTime());
			
			Log.d("ELNETEC", "ZiLong addLocalNotification:" + obj.getString("title") + " content:" + obj.getString("content") + " date:" + date + " hour:" + hour + " minute:" + minute);
			
			m_PDService.addLocalNotification(obj.getString("title"), obj.getString("content"), date, hour, minute);	
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
	public void clearLocalNotification(){
		Log.d("ELNETEC", "ZiLong clearLocalNotification");
		m_PDService.clearLocalNotifications();
	}
	
	/**
	 * Dispatches on the data type. Type 3 calls gameStarted with positional arguments, 2 sends a
	 * CreateRole JSON, and 4 sends a RoleLevelUp JSON that adds LevelUpTime; any other type is
	 * ignored. PushInfo is always an empty string. A JSONException while building the payload is
	 * printed, and nothing is sent for that call.
	 */
	public void submitExtraData(UserExtraData extraData) {
		
		try {
			if(extraData.getDataType() == 3){
				
				Log.d("ELNETEC", "ZiLong submitExtraData:TYPE_ENTER_GAME RoleID:" + extraData.getRoleID() +
						" UserID:" + extraData.getUserID() + "RoleLevel:" + extraData.getRoleLevel() +
						" ServerID:"	+ extraData.getServerID() + " ServerName:" +
						extraData.getServerName() + " RoleName:" + extraData.getRoleName() +
						" MoneyNum:" + extraData.getMoneyNum() + " PartyName:" + extraData.getPartyName() +
						" VipLevel:" + extraData.getVipLevel() + " PushInfo: RoleCreateTime:" + extraData.getRoleCreateTime());
				
				
				JSONObject data = new JSONObject();
				
				data.put("RoleId", extraData.getRoleID());
				data.put("GameUid", extraData.getUserID());
				data.put("RoleLevel", extraData.getRoleLevel());
				data.put("ServerId", String.valueOf(extraData.getServerID()));
				data.put("ServerName", extraData.getServerName());
				data.put("RoleName", extraData.getRoleName());
				data.put("Balance", extraData.getMoneyNum());
				data.put("PartyName", extraData.getPartyName());
				data.put("VipLevel", extraData.getVipLevel());
				data.put("PushInfo", "");
				data.put("RoleCreateTime", extraData.getRoleCreateTime());
				
				m_PDService.gameStarted(extraData.getRoleID(), 
						extraData.getUserID(), 
						extraData.getRoleLevel(), 
						String.valueOf(extraData.getServerID()), 
						extraData.getServerName(), 
						extraData.getRoleName(), 
						extraData.getMoneyNum(), 
						extraData.getPartyName(), 
						extraData.getVipLevel(), 
						"", 
						extraData.getRoleCreateTime()); 
				
			}else if(extraData.getDataType() == 2){
				
				Log.d("ELNETEC", "ZiLong TYPE_CREATE_ROLE RoleId:" + extraData.getRoleID() + 
						" GameUid:" + extraData.getUserID() + "RoleLevel:" + extraData.getRoleLevel() +
						" ServerId:"	+ extraData.getServerID() + " ServerName:" +
						extraData.getServerName() + " RoleName:" + extraData.getRoleName() +
						" Balance:" + extraData.getMoneyNum() + " PartyName:" + extraData.getPartyName() +
						" VipLevel:" + extraData.getVipLevel() + " PushInfo: RoleCreateTime:" + extraData.getRoleCreateTime());
				
				JSONObject data = new JSONObject();
				data.put("GameUid", extraData.getUserID());
				data.put("RoleId", extraData.getRoleID());
				data.put("RoleLevel", extraData.getRoleLevel());
				data.put("ServerId", String.valueOf(extraData.getServerID()));
				data.put("ServerName", extraData.getServerName());
				data.put("RoleName", extraData.getRoleName());
				data.put("Balance", extraData.getMoneyNum());
				data.put("PartyName", extraData.getPartyName());
				data.put("VipLevel", extraData.getVipLevel());
				data.put("PushInfo", "");
				data.put("RoleCreateTime", extraData.getRoleCreateTime());

				m_PDService.doSetExtData(data.toString(), "CreateRole");
				
			}else if(extraData.getDataType() == 4){
				
				Log.d("ELNETEC", "ZiLong TYPE_LEVEL_UP RoleId:" + extraData.getRoleID() + 
						" GameUid:" + extraData.getUserID() + "RoleLevel:" + extraData.getRoleLevel() +
						" ServerId:"	+ extraData.getServerID() + " ServerName:" +
						extraData.getServerName() + " RoleName:" + extraData.getRoleName() +
						" Balance:" + extraData.getMoneyNum() + " PartyName:" + extraData.getPartyName() +
						" VipLevel:" + extraData.getVipLevel() + " PushInfo: RoleCreateTime:" + extraData.getRoleCreateTime() + " RoleLevelUpTime:" + extraData.getRoleLevelUpTime());
				
				JSONObject data = new JSONObject();
				data.put("GameUid", extraData.getUserID());
				data.put("RoleId", extraData.getRoleID());
				data.put("RoleLevel", extraData.getRoleLevel());
				data.put("ServerId", String.valueOf(extraData.getServerID()));
				data.put("ServerName", extraData.getServerName());
				data.put("RoleName", extraData.getRoleName());
				data.put("Balance", extraData.getMoneyNum());
				data.put("PartyName", extraData.getPartyName());
				data.put("VipLevel", extraData.getVipLevel());
				data.put("PushInfo", "");
				data.put("RoleCreateTime", extraData.getRoleCreateTime());
				data.put("LevelUpTime", extraData.getRoleLevelUpTime());
				
				m_PDService.doSetExtData(data.toString(), "RoleLevelUp");	
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Set only by a login (300) result; switch-account results leave it unchanged.
	 */
	private String m_Operators;
	
	
	
	@Override
	public void onCommonResult(String result) {
		try {		
			
			JSONObject obj = new JSONObject(result);	
			
			int state_code = obj.getInt("state_code");
			
			switch (state_code) {
			case 400:{
				// 初始化成功
				m_InitSuccess = true;
				
				ELNETEC.getInstance().onResult(1, obj.getString("message"));
				
				// 设备ID
				m_DeviceId = m_PDService.GetDeviceID();
				
				Log.d("ELNETEC", "ZiLong device id:" + m_DeviceId);
			}
			break;
			case 401:{
				// 初始化失败
				m_InitSuccess = false;
				
				ELNETEC.getInstance().onResult(2, obj.getString("message"));
				
			}
			break;
			// Adds the code under stat_code and drops message before passing the object on;
			// channel_id and operators must be present, or the JSONException skips the login
			// callback.
			case 300:
			{
				// 登录成功
				obj.put("stat_code", state_code);
				obj.remove("message");
				
				// 取得渠道号以及运营商号
				m_ChannelId = obj.getString("channel_id");
				m_Operators = obj.getString("operators");
				
				// Login is reported before the pay group and product list are requested, so during
				// onLoginResult m_payGroup and the goods map still hold their values from before
				// this login.
				ELNETEC.getInstance().onLoginResult(obj.toString());
				
				// 登录成功拿到渠道编号后 取得支付组
			    getPayGroup(m_PDService.getECID(mActivity));
				
				// 请求商品列表
				m_PDService.getProductsList();
			}
			break;
			case 301:
				Log.d("ELNETEC", "ZiLong login failed message : " + obj.getString("message"));
				ELNETEC.getInstance().onResult(5, obj.getString("message"));
				break;
			case 302:
				ELNETEC.getInstance().onResult(7, obj.getString("message"));
				break;
			case 1103:
				ELNETEC.getInstance().onGameExit(); 
				break;
			case 200:
				ELNETEC.getInstance().onLogout();
				break;
			case 800:{
				// 清空商品列表
				m_Goods.clear();
				
				// The data field is itself a JSON array string. The map is cleared first and
				// ELNETEC receives the raw list as code 44 before parsing, so an entry with a
				// missing key stops the loop and leaves only the earlier entries in the map.
				JSONArray list = new JSONArray(obj.getString("data"));
				
				Log.d("ELNETEC", "ZiLong handle goods num:" + list.length());
				
				ELNETEC.getInstance().onResult(44, obj.getString("data"));
				
				for (int i = 0; i < list.length(); ++i) {
					JSONObject each = list.getJSONObject(i);
					String goodsName = each.getString("goods_name");
					String goodsNumber = each.getString("goods_number");
					String goodsId = each.getString("goods_id");
					String goodsRegisterId = each.getString("goods_register_id");
					String goodsDescribe = each.getString("goods_describe");
					String goodsIcon = each.getString("goods_icon");
					
					double goodsPrice = each.getDouble("goods_price");
					int goodsType = each.getInt("type");
				
					// read but not used
					each.getString("goods_dis_currency");
					
					// Reading them still makes both discount keys required; a missing one throws
					// and stops the loop at this entry.
					each.getDouble("goods_dis_price");
					Goods goodsItem = new Goods(goodsName, goodsNumber, goodsId, goodsRegisterId, goodsPrice);
					
					goodsItem.setGoodsDescribe(goodsDescribe);
					
					goodsItem.setGoodsIcon(goodsIcon);
					goodsItem.setType(goodsType);
					
					// Keyed by goods_id, which is what PayParams.getProductId is matched against
					// in pay; a repeated goods_id keeps the later entry.
					m_Goods.put(goodsId, goodsItem);
					
					Log.d("ELNETEC", "ZiLong goodsId:" + goodsId + " goodsName:" + goodsName + " goodsRegisterId:" + goodsRegisterId);
				}
			}
				break;
			case 801:
				ELNETEC.getInstance().onResult(11,  obj.getString("message"));
				break;
			case 1900:
				Log.d("ELNETEC", "ZiLong bind success");
				ELNETEC.getInstance().onResult(45,  "bind gues success");
				break;
			case 1901:
				Log.d("ELNETEC", "ZiLong bind failed");
				ELNETEC.getInstance().onResult(46,  "bind gues cancel");
				break;
			case 1902:
				Log.d("ELNETEC", "ZiLong bind cancel");
				ELNETEC.getInstance().onResult(47,  "bind guest cancel");
				break;
			case 2100:
				Log.d("ELNETEC", "ZiLong unbind success");
				ELNETEC.getInstance().onResult(48, "unbind gues success");
				break;
			case 2101:
				Log.d("ELNETEC", "ZiLong unbind failed");
				ELNETEC.getInstance().onResult(49,  "unbind gues cancel");
				break;
			case 2102:
				Log.d("ELNETEC", "ZiLong unbind cancel");
				ELNETEC.getInstance().onResult(50,  "unbind guest cancel");
				break;
			// Works like 300 but reads only channel_id, keeps m_Operators and does not request the
			// product list; here the pay group is refreshed before ELNETEC is told of the switch.
			case 500:
			{
				// 切换账号
				obj.put("stat_code", state_code);
				obj.remove("message");
				
				// 取得渠道号
				m_ChannelId = obj.getString("channel_id");
				
				// 拿到渠道编号后 取得支付组
			    getPayGroup(m_PDService.getECID(mActivity));
				
				ELNETEC.getInstance().onSwitchAccount(obj.toString());
			}
			break;
			case 1104:
				ELNETEC.getInstance().onResult(34,  obj.getString("message"));
				break;
			// The data string is parsed only to read action. An enq action first sends 35, and
			// every 1600 result then sends 51 with the same raw data, so enq produces two
			// callbacks.
			case 1600:
			{
				Log.d("ELNETEC", "ZiLong state_code:" + state_code + "  msg is : " +obj.getString("data"));
				JSONObject data = new JSONObject(obj.getString("data"));
				
				String action = data.getString("action");
				if (action.equals("enq")) {
					ELNETEC.getInstance().onResult(35,  obj.getString("data"));
				} 
				
				ELNETEC.getInstance().onResult(51,  obj.getString("data"));
			}
				break;
			case 1601:
			{
				Log.d("ELNETEC", "ZiLong state_code:" + state_code + "  msg is : " +obj.getString("data"));
				JSONObject data = new JSONObject(obj.getString("data"));
				
				String action = data.getString("action");
				if (action.equals("enq")) {
					ELNETEC.getInstance().onResult(36,  obj.getString("data"));
				} 
				
				ELNETEC.getInstance().onResult(52,  obj.getString("data"));
			}
				break;
			// Sends the same codes as 1601: 36 when the action is enq, then 52 in every case.
			case 1602:
			{
				Log.d("ELNETEC", "ZiLong state_code:" + state_code + "  msg is : " +obj.getString("data"));
				JSONObject data = new JSONObject(obj.getString("data"));
				
				String action = data.getString("action");
				if (action.equals("enq")) {
					ELNETEC.getInstance().onResult(36,  obj.getString("data"));
				} 
				
				ELNETEC.getInstance().onResult(52,  obj.getString("data"));
			}
				break;
			case 1800:
				ELNETEC.getInstance().onResult(41,  "QRLogin success");
				break;
			case 1801:
				ELNETEC.getInstance().onResult(42,  "QRLogin failed");
				break;
			case 1802:
				ELNETEC.getInstance().onResult(43,  "QRLogin cancel");
				break;
			// The whole result JSON, not just its data field, is forwarded as code 53.
			case 2300:
				Log.d("ELNETEC", "ZiLong notice center result is : " + result);
				ELNETEC.getInstance().onResult(53,  result);
				break;
			case 1200:
				ELNETEC.getInstance().onShareSuccess();
				break;
			case 1201:
				ELNETEC.getInstance().onShareFailed();
				break;
			case 1202:
				ELNETEC.getInstance().onShareCancel();
				break;
			}
		} catch (Exception e) {
			Log.e("ELNETEC", e.toString());
		}
	}

	@Override
	public void onPlatformConfig(PlatformConfigAble platformConfig) {
		
	}

    // 游戏中添加CS
	public void callWebView(String action, String tag) {
		Log.d("ELNETEC", "ZiLong SDK question action is : " + action + "; tag is :" + tag);
		// The empty string and the numbers 0 and 2 are fixed; only action and tag come from the
		// caller.
		m_PDService.callWebView(mActivity, "", 0, 2, action, tag);
	}
	
	//ZiLong Share
	public boolean supportShare(){
		// Uses ELNETEC's context, as isOfficialPlatform does, whereas the later getApiAvailable
		// checks pass mActivity.
		return m_PDService.getApiAvailable(ELNETEC.getInstance().getContext(), 1);
	}
	
	//ZiLong Share
	public void doShare(ShareParams params){
		// Both ImagePath and thumbImagePath take the same image URL, and share type and platform
		// are sent as strings. A JSONException is printed, and the partly filled object is still
		// sent.
		JSONObject data = new JSONObject();
		
		try {
			data.put("Text", params.getContent());
			data.put("Title", params.getTitle());
			data.put("Url", params.getUrl());
			data.put("ImagePath", params.getImgUrl());
			data.put("thumbImagePath", params.getImgUrl());
			data.put("shareType", String.valueOf(params.getShareType()));
			data.put("sharePlatform", String.valueOf(params.getSharePlatform()));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		Log.d("ELNETEC", "call share in ZilongShare:" + data.toString());
		m_PDService.doShare(data.toString());
	}
		
	//ZiLong OfficialPlatform
	public boolean isOfficialPlatform(){
		return m_PDService.getApiAvailable(ELNETEC.getInstance().getContext(), 2);
	}
	
	//ZiLong call other web service
	public void doServiceWeb(){
		m_PDService.callCustomerServiceWeb(mActivity);
	}
	
	//ZiLong call service
	public void doService(){
		System.out.println("U8SDKZILONG SDK doService ");
		m_PDService.callCustomerService(mActivity);
	}
	
	//ZiLong call qq api
	public void doQQApi(){
		m_PDService.doQQVIP(mActivity);
	}

	public boolean checkQQVip(){
		return m_PDService.getApiAvailable(mActivity, 3);
	}
	
	// 检查是否支援 func
	public boolean supportCenter(){
		return m_PDService.getApiAvailable(mActivity, 4);
	}
	
	// 检查是否是mycard 渠道
	public boolean isMycardPurchase(){
		return m_PDService.getApiAvailable(mActivity, 5);
	}
	
    // 呼叫論壇
	public void doCenter(){
		  
		// Uses the same doSetExtData channel that carries role events, with YsdkForum as the type
		// and an empty payload.
		m_PDService.doSetExtData("","YsdkForum");
		
	}
	
	// is platform game center
	public boolean isPlatformGameCenter(String platform){
		System.out.println("U8SDKZILONG SDK isPlatformGameCenter : " + platform);
		// Only the exact string "True" makes this return true; "False" or any other result returns
		// false.
		String result =  m_PDService.doSetExtData("",platform);
		System.out.println("U8SDKisVivoGameCenter result : " + result);	
		boolean isGameCenter = false;
		if(result.equals("True")) {
			isGameCenter = true;
		}else if(result.equals("False")) {
			isGameCenter = false;
		}
		return isGameCenter;
	}
	
	// open platform game center
	public void openPlatformCenter(String platform){
		System.out.println("U8SDKZILONG SDK VivoLaunchGameCenter");
		// The same call as isPlatformGameCenter, with its return value ignored.
		m_PDService.doSetExtData("",platform);
	}
	
	// get user login Type
	public String getUserLoginType() {
		System.out.println("U8SDKZILONG SDK getUserLoginType");
		String type = m_PDService.UserLoginType(mActivity);
		System.out.println("U8SDKZILONG SDK getUserLoginType type : " + type);
		return type;
	}
	
	// bind Guest
	public void doBindGuest(String type) {
		// Maps a provider name to the platform's bind type; an unrecognised name leaves bind_type
		// empty, and it is still passed on.
		String bind_type = "";
		if(type.equals("facebook")) {
			bind_type = "bind_fb";
		}else if(type.equals("google")) {
			bind_type = "bind_google";
		}else if(type.equals("obvanix")) {
			bind_type = "bind_account";
		}else if(type.equals("twitter")) {
			bind_type = "bind_twitter";
		}else if(type.equals("line")) {
			bind_type = "bind_line";
		}else if(type.equals("gameCenter")) {
			bind_type = "bind_gamecenter";
		}else if(type.equals("naver")) {
			bind_type = "bind_naver";
		}
		System.out.println("U8SDKZILONG SDK doBindGuest type :  " + bind_type );
		m_PDService.doBindGuest(mActivity, bind_type);
	}
	
	// unBindGuest
	public void doUnbindGuest() {
		System.out.println("U8SDKdoUnBind start " );
		m_PDService.doUnbindGuest(mActivity);	
		System.out.println("U8SDKdoUnBind end " );
	}
	
	// Official Gift
	public void officialGift() {
		Log.d("ZiLongSDK", "officialGift start " );	
	}
	
	// 扫码登入
	public void startQRLogin(String customParams) {
		Log.d("ZiLongSDK", "startQRLogin start : " + customParams);
		m_PDService.doStartQRLogin(customParams);
	}
	
	// request review
	public void doOpenRequestReview() {
		Log.d("ZiLongSDK", "doOpenRequestReview start");
		m_PDService.doOpenRequestReview(mActivity);
	}
	
	// open fb fan page
	public void doOpenFBFanPage() {
		Log.d("ZiLongSDK", "doOpenFBFanPage start" );	
		m_PDService.doOpenFBFanPage(mActivity);
	}
	
	// getECID
	public String getECID() {
		Log.d("ZiLongSDK", "getECID start");	
		// Queries the platform on each call; the same value feeds getPayGroup on login and
		// switch-account results.
		String ecid = m_PDService.getECID(mActivity);
		Log.d("ZiLongSDK", "getECID ecid is : " + ecid );	
		return ecid;
	}
	
	// getOperators
	public String getOperators() {
		Log.d("ZiLongSDK", "m_Operators is : " + m_Operators);	
		return m_Operators;
	}
	
	// getSysLangue
	public String getSysLangue() {
		String langue = m_PDService.getSysLangue();
		Log.d("ZiLongSDK", "getSysLangue m_Langue is : " + langue);	
		return langue;
	}
	
	
	// getSysCountry
	public String getSysCountry() {
		String country = m_PDService.getSysCountry();
		Log.d("ZiLongSDK", "getSysCountry m_Country is : " + country);	
		return country;
	}
	
	// setSDKLangue
	public void setSDKLangue(String langue) {
		Log.d("ZiLongSDK", "setSDKLangue langue is : " + langue);	
		m_PDService.setSDKLangue(langue);
	}
	
	public void noticeCenterState(int mode, String nodeName) {
		Log.d("ZiLongSDK", "noticeCenterState mode is : " + mode + "; nodeName is : " + nodeName);
		
		// Passes mActivity, so initSDK must have run first.
		m_PDService.getNoticeNodeState(mActivity, mode, nodeName);
	}
}
