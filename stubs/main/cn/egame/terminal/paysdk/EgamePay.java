/*
 * Stand-in for the China Telecom pay SDK (not available here). No carrier billing runs: pay
 * answers payFailed with NO_BILLING unless a test has called setPaid(true), then paySuccess.
 */
package cn.egame.terminal.paysdk;

import android.app.Activity;

import java.util.Map;

public class EgamePay {
    /** The error code of every unpaid answer: there is no carrier billing here. */
    public static final int NO_BILLING = -1;

    public static Activity initializedBy;
    private static boolean paid;

    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public static void init(Activity activity) {
        initializedBy = activity;
    }

    public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
        if (paid) {
            listener.paySuccess(params);
        } else {
            listener.payFailed(params, NO_BILLING);
        }
    }
}
