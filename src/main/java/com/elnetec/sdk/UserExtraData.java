/*
 * A plain bean that carries one role snapshot from the game to ZiLongSDK.submitExtraData. Nothing
 * here validates or defaults a field, so an unset String stays null and an unset number stays 0.
 */
package com.elnetec.sdk;

/**
 * A role's data, submitted by the game. The data type says what happened: 2 role created,
 * 3 entered the game, 4 level up.
 */
public class UserExtraData {

	/**
	 * The tests show type 3 forwarded as gameStarted, 2 as a CreateRole ext-data call, 4 as
	 * RoleLevelUp, and 1 forwarded nowhere.
	 */
	private int dataType;
	private String roleID;
	private String userID;
	/**
	 * Level, balance and VIP level are strings passed through as given; serverID is the only int
	 * and goes out as the string "3" in the JSON the tests expect.
	 */
	private String roleLevel;
	private int serverID;
	private String serverName;
	private String roleName;
	private String moneyNum;
	private String partyName;
	private String vipLevel;
	private long roleCreateTime;
	/**
	 * Only the level-up submission (type 4) carries this, as LevelUpTime, while the creation time
	 * goes out with every role call.
	 */
	private long roleLevelUpTime;

	public int getDataType(){ return dataType; }
	public void setDataType(int dataType){ this.dataType = dataType; }

	public String getRoleID(){ return roleID; }
	public void setRoleID(String roleID){ this.roleID = roleID; }

	public String getUserID(){ return userID; }
	public void setUserID(String userID){ this.userID = userID; }

	public String getRoleLevel(){ return roleLevel; }
	public void setRoleLevel(String roleLevel){ this.roleLevel = roleLevel; }

	public int getServerID(){ return serverID; }
	public void setServerID(int serverID){ this.serverID = serverID; }

	public String getServerName(){ return serverName; }
	public void setServerName(String serverName){ this.serverName = serverName; }

	public String getRoleName(){ return roleName; }
	public void setRoleName(String roleName){ this.roleName = roleName; }

	public String getMoneyNum(){ return moneyNum; }
	public void setMoneyNum(String moneyNum){ this.moneyNum = moneyNum; }

	public String getPartyName(){ return partyName; }
	public void setPartyName(String partyName){ this.partyName = partyName; }

	public String getVipLevel(){ return vipLevel; }
	public void setVipLevel(String vipLevel){ this.vipLevel = vipLevel; }

	public long getRoleCreateTime(){ return roleCreateTime; }
	public void setRoleCreateTime(long roleCreateTime){ this.roleCreateTime = roleCreateTime; }

	public long getRoleLevelUpTime(){ return roleLevelUpTime; }
	public void setRoleLevelUpTime(long roleLevelUpTime){ this.roleLevelUpTime = roleLevelUpTime; }
}
