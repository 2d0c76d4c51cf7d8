package com.elnetec.sdk;

/**
 * The game's listener: every result that ELNETEC hands on reaches the game here.
 */
public interface ELNETECListener {

	/**
	 * The codes are the SDK's, e.g. 1 for init success and 11 for a refused pay.
	 */
	void onResult(int code, String msg);

	void onLoginResult(String result);

	void onSwitchAccount(String result);

	void onLogout();

	void onGameExit();

	void onShareSuccess();

	void onShareFailed();

	void onShareCancel();
}
