/*
 * Stand-in for the phone's SIM under Robolectric: before CandyPrincessApplication starts, it puts
 * in the SIM whose operator code (MCC+MNC, e.g. "46001") is in sim, "" for none. The operator name
 * is "" as a real phone reports it when it has none (Robolectric's default is null).
 */
package com.zalderix.candyprincess.device;

import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;

import com.zalderix.candyprincess.mi.CandyPrincessApplication;

import org.robolectric.shadows.ShadowTelephonyManager;

public class SimPhoneApplication extends CandyPrincessApplication {
    public static String sim = "";

    @Override
    public void onCreate() {
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) getSystemService(TELEPHONY_SERVICE));
        // Only the operator code and name are set; other SIM fields keep Robolectric's defaults.
        phone.setSimOperator(sim);
        phone.setSimOperatorName("");
        super.onCreate();
    }
}
