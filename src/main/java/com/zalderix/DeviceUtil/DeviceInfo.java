/*
 * Reads the two values CtlDevision uses to tell the chip family apart: the radio-interface system
 * property, read by reflection, and Build.HARDWARE.
 */
package com.zalderix.DeviceUtil;

import android.os.Build;

/**
 * 硬件相关信息获取类
 *
 */
public class DeviceInfo {

    /**
     * The system property gsm.version.ril-impl, "" when absent. SystemProperties is hidden from
     * apps, so it is read by reflection.
     */
    public static String getGsmVersionRilImpl() {
        // Any failure, such as the class or method not being found, gives "" instead of an
        // exception, so callers can lowercase the result at once.
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            return (String) systemProperties.getMethod("get", String.class, String.class)
                    .invoke(null, "gsm.version.ril-impl", "");
        } catch (Exception e) {
            return "";
        }
    }

    public static String getHardwareName() {
        return Build.HARDWARE;
    }
}
