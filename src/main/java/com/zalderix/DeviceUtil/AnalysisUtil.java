/*
 * Collects device, app and channel facts behind static getters, most of which read the one Context
 * stored by init, so init must run before any getter that uses it. The device ID and its type are
 * cached as a pair in the device_id.xml preferences. The first lookup tries the IMEI from
 * PhoneInfo, then a UUID kept by PhoneInfo, then falls back to "UNKNOWN", and commits both values.
 * Most other getters pass through to PhoneInfo or NetInfo and turn empty results into "UNKNOWN".
 * Channel ID and type are plain statics set by the host activity.
 */
package com.zalderix.DeviceUtil;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

public class AnalysisUtil {
    /**
     * Set only by init. getScreenResolution casts it to Activity, so an Activity must be passed,
     * as CandyPrincess does.
     */
    private static Context mContext = null;
    /**
     * Both channel values stay "UNKNOWN" until the setters run; CandyPrincess.onCreate sets them
     * right after init.
     */
    private static String mChannelID = "UNKNOWN";//渠道ID
    private static String mChannelType = "UNKNOWN";//渠道类型
    public static void init(Context context){
        mContext = context;
    }
    /**
     *
     * @param ID 渠道ID
     */
    public static void setChannelID(String ID){
        mChannelID = ID;
    }
    /**
     *
     * @param type 渠道类型
     */
    public static void setChannelType(String type){
        mChannelType = type;
    }
    /**
     * 优先获取IMEI，若获取失败，再生成UUID
     *
     * @return device id
     */
    public static String getDeviceID(){
        String tempDeviceID = null;
        String tempIDType = "UNKNOWN";
        // Private preferences shared with getDeviceIDType; both keys are always written together,
        // so either getter later finds a matching pair.
        SharedPreferences settings = mContext.getSharedPreferences("device_id.xml",
                Context.MODE_PRIVATE);
        tempDeviceID = settings.getString("device_id", null);
        if ((tempDeviceID == null)||(tempDeviceID.length() == 0)||(tempDeviceID == "UNKNOWN")) {
            // IMEI comes first. If it is null or empty, the UUID from PhoneInfo.getDeviceUuid is
            // used, which that method persists in uuid.xml, so repeated calls give the same value.
            tempDeviceID = PhoneInfo.getImei(mContext);
            tempIDType = "IMEI";
            if ((tempDeviceID == null)||(tempDeviceID.length() == 0)) {
                tempDeviceID = PhoneInfo.getDeviceUuid(mContext);
                tempIDType = "UUID";
            }
            if ((tempDeviceID == null)||(tempDeviceID.length() == 0)) {
                tempDeviceID = "UNKNOWN";
                tempIDType = "UNKNOWN";
            }
            // commit writes synchronously before returning, so the ID and its type are on disk
            // before this method returns.
            settings.edit().putString("device_id", tempDeviceID).putString("device_id_type", tempIDType).commit();
        }
        return tempDeviceID;
    }
    /**
     * Works like getDeviceID but keyed on the stored type. With no type saved, it runs the same
     * IMEI, then UUID, then "UNKNOWN" lookup, saves both keys and returns the type. Example: on a
     * device without an IMEI, the first call to either getter stores a UUID with type "UUID".
     */
    public static String getDeviceIDType(){
        String tempDeviceID = null;
        String tempIDType = "UNKNOWN";
        SharedPreferences settings = mContext.getSharedPreferences("device_id.xml",
                Context.MODE_PRIVATE);
        tempIDType = settings.getString("device_id_type",null);
        if ((tempIDType == null)||(tempIDType.length()==0)||(tempIDType == "UNKNOWN"))
        {
            tempDeviceID = PhoneInfo.getImei(mContext);
            tempIDType = "IMEI";
            if ((tempDeviceID == null)||(tempDeviceID.length()==0))
            {
                tempDeviceID = PhoneInfo.getDeviceUuid(mContext);
                tempIDType = "UUID";
            }
            if ((tempDeviceID == null)||(tempDeviceID.length()==0))
            {
                tempDeviceID = "UNKNOWN";
                tempIDType = "UNKNOWN";
            }
            settings.edit().putString("device_id", tempDeviceID).putString("device_id_type", tempIDType).commit();
        }
        return tempIDType;
    }
    public static String getPhoneModel(){
        // getModel keeps only ASCII letters and digits, so a model name with none of them comes
        // back empty and is reported as "UNKNOWN".
        String phoneModel = PhoneInfo.getModel();
        if ((phoneModel == null)||(phoneModel.length() == 0))
            phoneModel = "UNKNOWN";
        return phoneModel;
    }
    public static String getOperator(){
        String operator  = PhoneInfo.getOperator(mContext);
        if ((operator == null)||(operator.length() == 0))
            operator = "UNKNOWN";
        return operator;
    }
    public static String getIMSI(){
        // getCurrentSimImsi already maps null and blank values to "UNKNOWN", so this check is a
        // second guard.
        String imsi = PhoneInfo.getCurrentSimImsi(mContext);
        if ((imsi == null)||(imsi == ""))
            imsi = "UNKNOWN";
        return imsi;
    }
    public static String getAndroidVersion(){
        // API level as text, e.g. 19 becomes "19".
        return String.valueOf(PhoneInfo.getAndroidSDKVersion());
    }
    public static String getAccess(){
        return NetInfo.getDetailNetType(mContext);
    }
    public static String getVersion(){
        // Returned when the package lookup throws. If the package has no versionName, null is
        // returned instead.
        String versionName="1.0.0";
        try {
            // ---get the package info---
            PackageManager pm = mContext.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (Exception e) {

        }
        return versionName;
    }
    public static String getPackageName(){
        String packageName = "UNKNOWN";
        try {
            packageName = mContext.getPackageName();
        } catch (Exception e) {

        }
        return packageName;
    }
    public static String getCountry(){
        return PhoneInfo.getCountry();
    }
    public static String getLanguage(){
        return PhoneInfo.getLanguage();
    }
    public static String getTimeZone(){
        return PhoneInfo.getTimeZone();
    }
    public static String getScreenResolution(){
        // The metrics are filled from the default display of the Activity held in mContext. Any
        // other Context type makes the cast throw ClassCastException.
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();

        ((Activity) mContext).getWindowManager().getDefaultDisplay()
                .getMetrics(mDisplayMetrics);

        // Width first, then height. Example: 720 by 1280 pixels gives "720X1280".
        return new StringBuilder()
                .append(mDisplayMetrics.widthPixels)
                .append("X").append(mDisplayMetrics.heightPixels).toString();
    }
    public static int getNetworkState(){
        return NetInfo.getNetworkState(mContext);
    }
    public static String getChannelID() {
        return mChannelID;
    }
    public static String getChannelType() {
        return mChannelType;
    }
}
