package com.elnetec.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * The framework's core: the game starts it with its activity and its listener, reports its
 * activity events to the registered callback, and gets the SDK's results through the listener.
 */
public class ELNETEC {

	/**
	 * Created on the first getInstance() and then kept; init() replaces the activity and listener
	 * on the same instance.
	 */
	private static ELNETEC instance = null;

	private Activity mContext;

	private ELNETECListener mListener;

	/**
	 * Starts as a do-nothing adapter, so the game can report events before any callback is set.
	 */
	private ActivityCallbackAdapter mActivityCallback = new ActivityCallbackAdapter();

	public static ELNETEC getInstance(){
		if (instance == null) {
			instance = new ELNETEC();
		}
		return instance;
	}

	/**
	 * Called by the game when it starts, before it initializes the SDK.
	 */
	public void init(Activity context, ELNETECListener listener){
		mContext = context;
		mListener = listener;
	}

	public Activity getContext(){
		return mContext;
	}

	public void setActivityCallback(ActivityCallbackAdapter callback){
		mActivityCallback = callback;
	}

	/**
	 * The game's activity reports each of its events here, e.g. getActivityCallback().onStart().
	 */
	public ActivityCallbackAdapter getActivityCallback(){
		return mActivityCallback;
	}

	public void runOnMainThread(Runnable runnable){
		// The runnable is posted, not run at once, even when the caller is already on the main
		// thread.
		new Handler(Looper.getMainLooper()).post(runnable);
	}

	/**
	 * Passes each result to the listener given to init(); before init() it is null and these calls
	 * throw NullPointerException.
	 */
	public void onResult(int code, String msg){
		mListener.onResult(code, msg);
	}

	public void onLoginResult(String result){
		mListener.onLoginResult(result);
	}

	public void onSwitchAccount(String result){
		mListener.onSwitchAccount(result);
	}

	public void onLogout(){
		mListener.onLogout();
	}

	public void onGameExit(){
		mListener.onGameExit();
	}

	public void onShareSuccess(){
		mListener.onShareSuccess();
	}

	public void onShareFailed(){
		mListener.onShareFailed();
	}

	public void onShareCancel(){
		mListener.onShareCancel();
	}
}
