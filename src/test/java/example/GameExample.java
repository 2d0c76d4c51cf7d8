package example;

import android.app.Activity;

import com.elnetec.sdk.ELNETEC;
import com.elnetec.sdk.PayParams;
import com.elnetec.sdk.RecordingListener;
import com.elnetec.sdk.SDKParams;
import com.elnetec.sdk.SampleData;
import com.elnetec.sdk.ZiLongSDK;
import com.obvanix.sdk.platform.PDSDKManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The game's part, as a game would start the SDK: run with mvn -B -q test -Dtest=GameExample.
 * The platform's answers are sent as the platform would send them. Prints what the game's listener
 * gets and what the platform (the PDSDKManager stand-in) is asked.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

	@Test
	public void run() throws Exception {
		// Sends android.util.Log output, including each stub's tagged log lines, to the console.
		ShadowLog.stream = System.out;
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ELNETEC.getInstance().init(activity, new RecordingListener());

		PDSDKManager platform = PDSDKManager.getInstance();
		// PDSDKManager returns these two fields from GetDeviceID and getECID, so they are set
		// before the SDK starts.
		platform.deviceId = "device-0001";
		platform.ecid = "3010021001";

		ZiLongSDK sdk = ZiLongSDK.getInstance();
		sdk.initSDK(activity, new SDKParams());
		ELNETEC.getInstance().getActivityCallback().onResume();
		// platform.callback is set only by PDSDKManager.init, and PDSDKManager never answers by
		// itself; this line sends the platform's init answer.
		platform.callback.onCommonResult("{\"state_code\":400,\"message\":\"init success\"}");

		sdk.login();
		platform.callback.onCommonResult("{\"state_code\":300,\"channel_id\":\"3010021001\",\"operators\":\"op1\","
				+ "\"message\":\"login success\",\"uid\":\"10001\"}");
		System.out.println("pay group: " + sdk.getSDKPayGroup());

		// The goods list arrives before pay, so gem_60 is listed and gem_9999 is not.
		platform.callback.onCommonResult(SampleData.goodsList(SampleData.goods("gem_60", "60 Gems", "60", 0.99),
				SampleData.goods("gem_300", "300 Gems", "300", 4.99)));

		PayParams known = new PayParams();
		known.setProductId("gem_60");
		known.setLimitlevel(1);
		known.setOrderID("order-1");
		sdk.pay(known);
		PayParams unknown = new PayParams();
		unknown.setProductId("gem_9999");
		unknown.setOrderID("order-2");
		sdk.pay(unknown);

		sdk.submitExtraData(SampleData.role(3));
	}
}
