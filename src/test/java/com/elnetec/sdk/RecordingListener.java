/*
 * Turns each listener callback into one short text line, so a test can compare a whole call
 * sequence against a list of strings.
 */
package com.elnetec.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's listener in the examples and tests: prints and keeps each call it gets.
 */
public class RecordingListener implements ELNETECListener {

	/**
	 * Public and append-only in call order; tests read it directly, and since nothing clears it,
	 * each test needs a new listener.
	 */
	public final List<String> calls = new ArrayList<String>();

	private void record(String call){
		System.out.println("listener: " + call);
		calls.add(call);
	}

	/**
	 * Code and message are joined with single spaces, e.g. code 5 and "bad" become "result 5 bad".
	 */
	public void onResult(int code, String msg){ record("result " + code + " " + msg); }

	public void onLoginResult(String result){ record("login " + result); }

	public void onSwitchAccount(String result){ record("switch " + result); }

	public void onLogout(){ record("logout"); }

	public void onGameExit(){ record("exit"); }

	public void onShareSuccess(){ record("share success"); }

	public void onShareFailed(){ record("share failed"); }

	public void onShareCancel(){ record("share cancel"); }
}
