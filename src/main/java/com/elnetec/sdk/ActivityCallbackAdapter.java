package com.elnetec.sdk;

import android.content.Intent;

/**
 * Receives the game activity's events; each method does nothing until overridden.
 */
public class ActivityCallbackAdapter {

	/**
	 * Each override runs when the game reports that event through ELNETEC.getActivityCallback().
	 */
	public void onCreate(){}

	public void onStart(){}

	public void onResume(){}

	public void onPause(){}

	public void onStop(){}

	public void onDestroy(){}

	public void onActivityResult(int requestCode, int resultCode, Intent data){}

	public void onRestart(){}

	public void onNewIntent(Intent newIntent){}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){}
}
