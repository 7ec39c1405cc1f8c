/*
 * Stand-in for the China Telecom SDK's statistics agent (not available here): it records the last
 * lifecycle call it received.
 */
package cn.egame.terminal.sdk.log;

import android.content.Context;

public class EgameAgent {
    public static String lastCall;

    public static void onPause(Context context) {
        lastCall = "onPause";
    }

    public static void onResume(Context context) {
        lastCall = "onResume";
    }
}
