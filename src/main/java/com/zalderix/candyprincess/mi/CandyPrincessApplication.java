/*
 * Loads the megjb native library when the application starts. Only when the operator name matches
 * the Unipay branch does it initialise the Unipay SDK, using a listener that ignores payment
 * results.
 */
package com.zalderix.candyprincess.mi;

import android.app.Application;

import com.zalderix.DeviceUtil.PhoneInfo;
import com.unicom.dcLoader.Utils;

public class CandyPrincessApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();

		try {
			System.loadLibrary("megjb");
		} catch (Exception e) {
			e.printStackTrace();
		}
        if (PhoneInfo.getOperator(this).contains("中国联通")){
            Utils.getInstances().initSDK(this, new Utils.UnipayPayResultListener() {
                public void PayResult(String pCode,
                                      int flag, int flag2,
                                      String error) {}});
        }


	}

}
