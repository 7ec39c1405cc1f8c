/*
 * Stand-in for the China Unicom pay SDK (not available here). No carrier billing runs: pay answers
 * flag 2 (failed) with an error text unless a test has called setPaid(true), then flag 1.
 * initSDK and the lifecycle calls are recorded.
 */
package com.unicom.dcLoader;

import android.content.Context;

public class Utils {

    public interface UnipayPayResultListener {
        void PayResult(String payCode, int flag, int flag2, String error);
    }

    private static final Utils instance = new Utils();
    public static Context initializedBy;
    public static String lastCall;
    private static boolean paid;

    public static Utils getInstances() {
        return instance;
    }

    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public void initSDK(Context context, UnipayPayResultListener listener) {
        initializedBy = context;
    }

    public void pay(Context context, String payCode, UnipayPayResultListener listener) {
        if (paid) {
            listener.PayResult(payCode, 1, 0, "");
        } else {
            listener.PayResult(payCode, 2, 0, "no carrier billing here");
        }
    }

    public void onPause(Context context) {
        lastCall = "onPause";
    }

    public void onResume(Context context) {
        lastCall = "onResume";
    }
}
