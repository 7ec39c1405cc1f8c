/*
 * Works out which dual-SIM chip family the phone uses, and reads the slot of the mobile-data SIM
 * and the IMSI of a given slot through SubscriptionManager. The MTK and Spreadtrum entry points do
 * not differ: each pair calls the same private helper. Both helpers fall back instead of failing.
 * A missing subscription or any exception gives slot 0, or the IMSI of the default
 * TelephonyManager.
 */
package com.zalderix.DeviceUtil;

import android.content.Context;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import java.util.Locale;

/**
 * 双卡平台区分类：MTK、展讯（Spreadtrum）及其他
 *
 */
public class CtlDevision {

    /**
     * "mtk" on a MediaTek chip, "zhanxun" on a Spreadtrum chip, "other" otherwise.
     */
    public static String devisionPlatform() {
        // Both strings are lowercased with Locale.US, so the checks below ignore case whatever the
        // device locale is.
        String ril = DeviceInfo.getGsmVersionRilImpl().toLowerCase(Locale.US);
        String hardware = DeviceInfo.getHardwareName().toLowerCase(Locale.US);
        // The ril value is tested before the hardware name. matches() must cover the whole name,
        // so "mt6735" and "mt6735m" count as mtk and "mtk" alone does not. With ril "spreadtrum
        // ril 1.0" the second test matches and the result is "zhanxun".
        if (ril.contains("mtk") || hardware.matches("mt\\d+.*")) {
            return "mtk";
        } else if (ril.contains("sprd") || ril.contains("spreadtrum")
                || hardware.matches("(sc|sp)\\d+.*")) {
            return "zhanxun";
        }
        // For example, ril "qualcomm ril 1.0" with hardware "qcom" gives "other".
        return "other";
    }

    /**
     * Both vendor methods return the same slot, because neither uses any vendor-specific call.
     */
    public static int getMtkCurrentSimCard(Context context) {
        return getDataSimSlot(context);
    }

    public static int getSpreadtrumPhoneId(Context context) {
        return getDataSimSlot(context);
    }

    /**
     * Both vendor methods read the slot's IMSI the same way.
     */
    public static String getMtkImsi(Context context, int slot) {
        return getSlotImsi(context, slot);
    }

    public static String getSpredtrumImsi(Context context, int slot) {
        return getSlotImsi(context, slot);
    }

    /**
     * Any exception from getSubscriberId is not caught here. It reaches the caller, and that
     * includes the fallback path in getSlotImsi.
     */
    public static String getDefaultImsi(Context context) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getSubscriberId();
    }

    /**
     * Slot of the SIM that carries mobile data, 0 when it cannot be read.
     */
    private static int getDataSimSlot(Context context) {
        // Any exception gives 0, for example a SecurityException when the app may not read phone
        // state.
        try {
            SubscriptionInfo info = SubscriptionManager.from(context)
                    .getActiveSubscriptionInfo(SubscriptionManager.getDefaultDataSubscriptionId());
            // When no SIM is set for data, there is no active subscription and the result is 0.
            // Callers therefore cannot tell slot 0 from unknown.
            return info == null ? 0 : info.getSimSlotIndex();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * IMSI of the SIM in that slot, the default IMSI when the slot cannot be read.
     */
    private static String getSlotImsi(Context context, int slot) {
        try {
            // The slot index gives a subscription id. createForSubscriptionId then gives a
            // TelephonyManager bound to that SIM, whose getSubscriberId is that SIM's IMSI.
            SubscriptionInfo info = SubscriptionManager.from(context)
                    .getActiveSubscriptionInfoForSimSlotIndex(slot);
            if (info != null) {
                TelephonyManager tm = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                return tm.createForSubscriptionId(info.getSubscriptionId()).getSubscriberId();
            }
        } catch (Exception e) {
        }
        // Reached when the slot has no active subscription or when any step above threw.
        return getDefaultImsi(context);
    }
}
