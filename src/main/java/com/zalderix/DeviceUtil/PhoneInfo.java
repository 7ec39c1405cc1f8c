/*
 * Static probes for hardware, SIM, locale and a per-install ID, used by AnalysisUtil and by the
 * game's operator-based billing choice. IMSI lookup takes a chip-specific path picked by
 * CtlDevision.devisionPlatform. getOperator builds on that IMSI and falls back to TelephonyManager
 * when the IMSI or its prefix gives no answer. A random UUID is kept in uuid.xml preferences so it
 * stays the same across calls. The locale and time zone getters put "UNKNOWN" in place of empty
 * values.
 */
package com.zalderix.DeviceUtil;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 系统相关信息获取类
 *
 */
public class PhoneInfo {

    public static String getPlatform() {
        String rilImpl = DeviceInfo.getGsmVersionRilImpl();
        String hardwareName = DeviceInfo.getHardwareName();
        // Example: hardware "hw" and RIL "ril" give "hw|ril".
        return hardwareName + "|" + rilImpl;
    }

    public static String getImei(Context context) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId can return null, for instance on devices without telephony; AnalysisUtil
        // then falls back to the UUID.
        return tm.getDeviceId();
    }

    public static String getModel() {
        // Removes every character that is not an ASCII letter or digit, then trims. Example:
        // "SM-G900F" becomes "SMG900F".
        String regEx = "[^a-zA-Z0-9]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(Build.MODEL);
        return m.replaceAll("").trim();
    }

    public static int getCurrentDataSimSlot(Context context) {
        // Stays 0 on any platform string other than "mtk" or "zhanxun".
        int currentDataSimId = 0;
        String platForm = CtlDevision.devisionPlatform();
        if (platForm.equals("mtk")) {
            currentDataSimId = CtlDevision.getMtkCurrentSimCard(context);
        }
        else if (platForm.equals("zhanxun")) {
            currentDataSimId = CtlDevision.getSpreadtrumPhoneId(context);
        }
        return currentDataSimId;
    }

    public static String getCurrentSimImsi(Context context) {
        String imsi = "";
        String platForm = CtlDevision.devisionPlatform();
        if (platForm.equals("mtk")) {
            imsi = CtlDevision.getMtkImsi(context, CtlDevision.getMtkCurrentSimCard(context));
        }
        else if (platForm.equals("zhanxun")) {
            imsi = CtlDevision.getSpredtrumImsi(context, CtlDevision.getSpreadtrumPhoneId(context));
        }
        else {
            imsi = CtlDevision.getDefaultImsi(context);
        }
        // Null, empty or whitespace-only results all become "UNKNOWN", so callers never get null
        // from this method.
        if(null == imsi || "" == imsi || imsi.trim().length() == 0) {
            imsi = "UNKNOWN";
        }

        return imsi;
    }
    public static String getOperator(Context context){
        String operator = "UNKNOWN";
        String imsi = getCurrentSimImsi(context);
        if (imsi == "UNKNOWN"){
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // With no IMSI, the SIM operator code (MCC plus MNC) is used instead, so the prefix
            // tests below still apply.
            imsi = tm.getSimOperator();
        }
        // Five-digit prefixes map to one of three fixed operator names. Example: an IMSI starting
        // 46001 yields the name that CandyPrincess routes to IAPHelper4Unipay.
        if (imsi.startsWith("46000") || imsi.startsWith("46002")|| imsi.startsWith("46007")) {
            operator = "中国移动";
        }else if(imsi.startsWith("46001") || imsi.startsWith("46006")){
            operator = "中国联通";
        }else if(imsi.startsWith("46003") || imsi.startsWith("46005")){
            operator = "中国电信";
        }
        // With no prefix match, the SIM's own operator name is returned instead, which may be
        // empty.
        if (operator == "UNKNOWN"){
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            operator = tm.getSimOperatorName();
        }

        return operator;
    }
    public static int getAndroidSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * 读取已保存的UUID，没有则生成一个并保存
     *
     * @param context
     * @return uuid
     */
    public static String getDeviceUuid(Context context) {
        String tempDeviceID = null;
        SharedPreferences settings = context.getSharedPreferences("uuid.xml",
                Context.MODE_PRIVATE);
        tempDeviceID = settings.getString("uuid", null);
        // Once stored, the same UUID is returned on every later call without generating a new one.
        if (tempDeviceID != null) {
            return tempDeviceID;
        } else {
            String uuid = UUID.randomUUID().toString();

            // commit persists synchronously, so the UUID is saved before it is returned.
            settings.edit().putString("uuid", uuid).commit();

            return uuid;
        }
    }

    public static String getCountry()
    {
        String tempCountry = Locale.getDefault().getCountry();
        if(tempCountry == null || tempCountry.length()==0){
            tempCountry = "UNKNOWN";
        }
        return tempCountry;
    }
    public static String getLanguage()
    {
        String tempLanguage = Locale.getDefault().getLanguage();
        if(tempLanguage == null || tempLanguage.length()==0){
            tempLanguage = "UNKNOWN";
        }
        return tempLanguage;
    }
    public static String getTimeZone()
    {
        // Short standard-time name, since the daylight flag is false, shown in the default locale.
        String tempTimeZone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT, Locale.getDefault());
        if(tempTimeZone == null || tempTimeZone.length()==0){
            tempTimeZone = "UNKNOWN";
        }
        return tempTimeZone;
    }
}
