/*
 * Main game activity that hosts the Cocos2d-x native engine and exposes static methods for the
 * engine to call. onCreate stores the activity and hands it to AnalysisUtil and
 * CandyPrincessHelper. It then initialises one of three billing helpers, chosen by the operator
 * name from PhoneInfo.getOperator. Each buy method makes the same choice again on every call and
 * passes a commodity index to that helper. The native methods declared here take an order ID, a
 * pay code and a result flag. Lifecycle events go to CandyPrincessHelper before the superclass
 * handles them.
 */
package com.zalderix.candyprincess.mi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import cn.cmgame.billing.api.GameInterface;

import com.zalderix.DeviceUtil.AnalysisUtil;
import com.zalderix.DeviceUtil.PhoneInfo;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class CandyPrincess extends Cocos2dxActivity {

    /**
     * Application context, set in onCreate; getContext hands it to callers.
     */
    public static Context STATIC_REF = null;
    /**
     * Used by every static method below, so they all depend on onCreate having run first.
     */
    private static Activity m_activity;
    private static Handler mHandler = new Handler();
    /**
     * Set by buyRelive; nothing in this class resets it.
     */
    public static Boolean mBuyRelive = false;

    static {
        // Loads the engine library when the class is first loaded, before any native method here
        // can be called.
        System.loadLibrary("cocos2dcpp");
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        STATIC_REF = getApplicationContext();
        m_activity = this;

        // Passing the Activity itself keeps the Activity cast in AnalysisUtil.getScreenResolution
        // valid.
        AnalysisUtil.init(m_activity);
        AnalysisUtil.setChannelID("AndGame_Unicom_Egame");// 渠道ID
        AnalysisUtil.setChannelType("AndGame_Unicom_Egame");

        CandyPrincessHelper.init(m_activity);

        // getOperator may run twice here, reading the IMSI again each time. The first matching
        // name picks the billing helper. Any other name, including "UNKNOWN", falls through to
        // IAPHelper4Andgame.
        if (PhoneInfo.getOperator(m_activity).contains("中国联通")) {
            IAPHelper4Unipay.init(m_activity);
        } else if(PhoneInfo.getOperator(m_activity).contains("中国电信")) {
            IAPHelper4Egame.init(m_activity);
        } else {

            IAPHelper4Andgame.init(m_activity);
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("CandyPrincess", "onActivityResult("+requestCode+","+resultCode+","+data);
        // CandyPrincessHelper.activityResult always returns false, so every result also reaches
        // the superclass.
        if (!CandyPrincessHelper.activityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    public void onPause() {
        CandyPrincessHelper.pause();

        super.onPause();
    }

    public void onResume() {
        CandyPrincessHelper.resume();

        super.onResume();
    }

    public void onDestroy() {
        CandyPrincessHelper.destroy();

        super.onDestroy();
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);

        // no alpha channel needed
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        return glSurfaceView;
    }

    // ////////////////静态供底层调用的API///////////////////////////
    public static Context getContext() {
        return STATIC_REF;
    }

    /**
     * Static pass-throughs for engine callers; the AnalysisUtil ones need AnalysisUtil.init, which
     * onCreate calls.
     */
    public static String getDeviceID() {
        return AnalysisUtil.getDeviceID();
    }

    public static void openUrl(String url) {
        CandyPrincessHelper.openUrl(url);
    }

    public static String getVersion() {
        return AnalysisUtil.getVersion();
    }

    public static String getChannel() {
        return AnalysisUtil.getChannelID();
    }

    public static String getLanguage() {
        return AnalysisUtil.getLanguage();
    }

    public static int getNetworkState() {
        return AnalysisUtil.getNetworkState();
    }

    public static void showFullAd() {
        CandyPrincessHelper.showFullAd();
    }

    public static void showBannerAd() {
    }

    public static void hideBannerAd() {
    }

    public static native void getCommodity1(String orderID, String payCode,
                                            boolean result);

    public static native void getCommodity2(String orderID, String payCode,
                                            boolean result);

    public static native void getCommodity3(String orderID, String payCode,
                                            boolean result);

    public static native void getCommodity4(String orderID, String payCode,
                                            boolean result);

    public static native void getCommodity5(String orderID, String payCode,
                                            boolean result);

    public static native void getCommodity6(String orderID, String payCode,
                                            boolean result);

    public static native void getCommodity7(String orderID, String payCode,
                                            boolean result);

    public static native void getCommodity8(String orderID, String payCode,
                                            boolean result);

    public static native void getNewGift(String orderID, String payCode,
                                         boolean result);

    public static native void getRelive(String orderID, String payCode,
                                        boolean result);

    public static native void shareSuccess(String shareID);

    /**
     * The buy methods pass index 1 to 8 for commodities and 0 for the new-player gift, and
     * buyRelive reuses 6. The operator test is redone on every purchase, so the helper used
     * follows the current operator name.
     */
    public static void buyCommodity1() {
        if (PhoneInfo.getOperator(m_activity).contains("中国联通")) {
            IAPHelper4Unipay.buyCommodity(1);
        } else if (PhoneInfo.getOperator(m_activity).contains("中国电信")) {
           IAPHelper4Egame.buyCommodity(1);
        } else {
            IAPHelper4Andgame.buyCommodity(1);
        }

    }

    public static void buyCommodity2() {
        if (PhoneInfo.getOperator(m_activity).contains("中国联通")) {
            IAPHelper4Unipay.buyCommodity(2);
        } else if(PhoneInfo.getOperator(m_activity).contains("中国电信")){
            IAPHelper4Egame.buyCommodity(2);
        } else {
            IAPHelper4Andgame.buyCommodity(2);
        }
    }

    public static void buyCommodity3() {
        if (PhoneInfo.getOperator(m_activity).contains("中国联通")) {
            IAPHelper4Unipay.buyCommodity(3);
        } else if(PhoneInfo.getOperator(m_activity).contains("中国电信")){
            IAPHelper4Egame.buyCommodity(3);
        } else {
            IAPHelper4Andgame.buyCommodity(3);
        }
    }

    public static void buyCommodity4() {
        if (PhoneInfo.getOperator(m_activity).contains("中国联通")) {
            IAPHelper4Unipay.buyCommodity(4);
        } else if(PhoneInfo.getOperator(m_activity).contains("中国电信")){
            IAPHelper4Egame.buyCommodity(4);
        } else {
            IAPHelper4Andgame.buyCommodity(4);
        }
    }

    public static void buyCommodity5() {
        if (PhoneInfo.getOperator(m_activity).contains("中国联通")) {
            IAPHelper4Unipay.buyCommodity(5);
        } else if(PhoneInfo.getOperator(m_activity).contains("中国电信")){
            IAPHelper4Egame.buyCommodity(5);
        } else {
            IAPHelper4Andgame.buyCommodity(5);
        }
    }

    public static void buyCommodity6() {
        if (PhoneInfo.getOperator(m_activity).contains("中国联通")) {
            IAPHelper4Unipay.buyCommodity(6);
        } else if (PhoneInfo.getOperator(m_activity).contains("中国电信")){
            IAPHelper4Egame.buyCommodity(6);
        } else {
            IAPHelper4Andgame.buyCommodity(6);
        }
    }

    public static void buyCommodity7() {
        if (PhoneInfo.getOperator(m_activity).contains("中国联通")) {
            IAPHelper4Unipay.buyCommodity(7);
        } else if(PhoneInfo.getOperator(m_activity).contains("中国电信")){
            IAPHelper4Egame.buyCommodity(7);
        } else {
            IAPHelper4Andgame.buyCommodity(7);
        }
    }

    public static void buyCommodity8() {
        if (PhoneInfo.getOperator(m_activity).contains("中国联通")) {
            IAPHelper4Unipay.buyCommodity(8);
        } else if(PhoneInfo.getOperator(m_activity).contains("中国电信")){
            IAPHelper4Egame.buyCommodity(8);
        } else {
            IAPHelper4Andgame.buyCommodity(8);
        }
    }

    public static void buyNewGift() {
        // 新手礼包
        if (PhoneInfo.getOperator(m_activity).contains("中国联通")) {
            IAPHelper4Unipay.buyCommodity(0);
        } else if(PhoneInfo.getOperator(m_activity).contains("中国电信")){
            IAPHelper4Egame.buyCommodity(0);
        } else {
            IAPHelper4Andgame.buyCommodity(0);
        }
    }

    /**
     * Starts the same purchase as buyCommodity6; only the mBuyRelive flag set afterwards tells the
     * two apart.
     */
    public static void buyRelive() {
        if (PhoneInfo.getOperator(m_activity).contains("中国联通")) {
            IAPHelper4Unipay.buyCommodity(6);
        } else if(PhoneInfo.getOperator(m_activity).contains("中国电信")){
            IAPHelper4Egame.buyCommodity(6);
        } else {
            IAPHelper4Andgame.buyCommodity(6);
        }
        // Set right after buyCommodity returns, whatever the purchase outcome.
        mBuyRelive = true;
    }

    public static void pushScore(int score) {

    }

    public static void showLeaderBoards() {
    }

    public static void unlockLevelAchievements(int level) {

    }

    public static void incrementKilledAchievements(int killed) {

    }

    public static void incrementRoleLevelAchievements(int addLevel) {

    }

    public static void unlockElfAchievements(int elfIndex) {

    }

    public static void share() {
    }

    public static int getDayCount() {
        // Fixed values returned to the caller; the larger one applies only when the operator name
        // matches the IAPHelper4Egame branch.
        int dayCount = 735646;
        if (PhoneInfo.getOperator(m_activity).contains("中国电信")) {
            dayCount = 9999999;
        }
        return dayCount;
    }

    public static void moregame() {
        GameInterface.viewMoreGames(m_activity);
    }

    public static boolean isMusicEnabled() {
        return true;
    }

    public static void exitGame() {
        // The SDK runs its exit flow. Confirming finishes the activity and ends the process with
        // System.exit(0), while cancelling leaves the game running.
        GameInterface.exit(m_activity, new GameInterface.GameExitCallback() {
            @Override
            public void onConfirmExit() {
                m_activity.finish();
                System.exit(0);
            }

            @Override
            public void onCancelExit() {
            }
        });
    }
}
