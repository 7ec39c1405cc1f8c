/*
 * Sets device, SIM, network and build values through Robolectric shadows, then checks what
 * AnalysisUtil, PhoneInfo, CtlDevision and NetInfo report. setUp takes the application's
 * TelephonyManager and its shadow for each test and clears the SIM operator. setNetwork installs
 * or removes the active network. Most tests call the helpers directly with the application.
 * gameReadsDeviceDataThroughAnalysisUtil first starts the game activity and then uses
 * AnalysisUtil's getters, which take no context.
 */
package com.zalderix.DeviceUtil;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.zalderix.candyprincess.mi.CandyPrincess;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSubscriptionManager;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilTest {
    private Application app;
    private TelephonyManager tm;
    private ShadowTelephonyManager phone;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        tm = app.getSystemService(TelephonyManager.class);
        phone = shadowOf(tm);
        // Cleared so that operator lookups see only what a test sets.
        phone.setSimOperator("");
    }

    private void setNetwork(int type, int subtype) {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // A negative type installs no active network, so NetInfo reports none. Any other type
        // installs a network that is both available and CONNECTED, so getConnectedNetworkInfo
        // keeps it.
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, subtype, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * The qualifiers give a 360x640 dp screen at xxhdpi, which is 3 pixels per dp. That is
     * 1080x1920 pixels, the resolution expected below.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void gameReadsDeviceDataThroughAnalysisUtil() {
        phone.setSubscriberId("460030912121001");
        phone.setDeviceId("861234567890123");
        ShadowBuild.setModel("MI 4LTE");
        setNetwork(ConnectivityManager.TYPE_WIFI, 0);
        // Every value below is read only after the game activity has been set up.
        Robolectric.buildActivity(CandyPrincess.class).setup();

        assertEquals("861234567890123", AnalysisUtil.getDeviceID());
        assertEquals("IMEI", AnalysisUtil.getDeviceIDType());
        // "MI 4LTE" is expected to lose its space and become "MI4LTE".
        assertEquals("MI4LTE", AnalysisUtil.getPhoneModel());
        // The operator is expected to come from the IMSI prefix 46003, since setUp cleared the SIM
        // operator.
        assertEquals("中国电信", AnalysisUtil.getOperator());
        assertEquals("460030912121001", AnalysisUtil.getIMSI());
        assertEquals("35", AnalysisUtil.getAndroidVersion());
        assertEquals("WIFI", AnalysisUtil.getAccess());
        assertEquals(1, AnalysisUtil.getNetworkState());
        assertEquals("1.0", AnalysisUtil.getVersion());
        assertEquals("com.zalderix.candyprincess.mi", AnalysisUtil.getPackageName());
        assertEquals("US", AnalysisUtil.getCountry());
        assertEquals("en", AnalysisUtil.getLanguage());
        assertEquals("1080X1920", AnalysisUtil.getScreenResolution());
        assertEquals("AndGame_Unicom_Egame", AnalysisUtil.getChannelType());
        // The platform is the hardware name, a bar, then the ril value. Here the ril value is
        // empty; the platform test shows it filled in.
        assertEquals("robolectric|", PhoneInfo.getPlatform());
    }

    @Test
    public void operatorComesFromImsiElseSimOperatorElseSimName() {
        phone.setSubscriberId("460010912121001");
        phone.setSimOperator("46000");
        // The IMSI prefix 46001 decides, even though the SIM operator 46000 alone is expected to
        // give another name.
        assertEquals("中国联通", PhoneInfo.getOperator(app));

        phone.setSubscriberId(null);
        // With no IMSI, the SIM operator code is used instead. 46006 is expected to give the same
        // name as 46001, and 46005 the same as 46003.
        assertEquals("中国移动", PhoneInfo.getOperator(app));
        phone.setSimOperator("46006");
        assertEquals("中国联通", PhoneInfo.getOperator(app));
        phone.setSimOperator("46005");
        assertEquals("中国电信", PhoneInfo.getOperator(app));

        phone.setSimOperator("26202");
        phone.setSimOperatorName("Vodafone.de");
        // A SIM operator code the lookup does not know is expected to give the SIM operator name
        // as it is.
        assertEquals("Vodafone.de", PhoneInfo.getOperator(app));
    }

    @Test
    public void platformIsToldFromRilAndHardware() {
        ShadowSystemProperties.override("gsm.version.ril-impl", "mtk gemini ril 1.0");
        // The runner's hardware name matches neither pattern, so these three results depend on the
        // ril value alone. "Spreadtrum" matches only after lowercasing.
        assertEquals("mtk", CtlDevision.devisionPlatform());
        assertEquals("robolectric|mtk gemini ril 1.0", PhoneInfo.getPlatform());
        ShadowSystemProperties.override("gsm.version.ril-impl", "Spreadtrum RIL 1.0");
        assertEquals("zhanxun", CtlDevision.devisionPlatform());
        ShadowSystemProperties.override("gsm.version.ril-impl", "Qualcomm RIL 1.0");
        assertEquals("other", CtlDevision.devisionPlatform());
        ShadowBuild.setHardware("mt6735");
        // The ril value is still the "other" one here, so the hardware name alone must give mtk
        // through mt\d+ and then zhanxun through (sc|sp)\d+.
        assertEquals("mtk", CtlDevision.devisionPlatform());
        ShadowBuild.setHardware("sc8830");
        assertEquals("zhanxun", CtlDevision.devisionPlatform());
    }

    @Test
    public void dualSimPlatformsReadTheDataSimsImsi() {
        ShadowBuild.setHardware("mt6735");
        phone.setSubscriberId("460000000000001");
        // No subscription exists yet, so the data SIM slot is expected to be 0 and the IMSI to
        // fall back to the default TelephonyManager.
        assertEquals(0, PhoneInfo.getCurrentDataSimSlot(app));
        assertEquals("460000000000001", PhoneInfo.getCurrentSimImsi(app));

        // A second TelephonyManager, built by reflection, is registered as the one for
        // subscription 7 and carries its own IMSI.
        TelephonyManager second = ReflectionHelpers.callConstructor(TelephonyManager.class,
                ReflectionHelpers.ClassParameter.from(Context.class, app));
        shadowOf(second).setSubscriberId("460010000000002");
        phone.setTelephonyManagerForSubscriptionId(7, second);
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfoList(
                Collections.singletonList(ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder()
                        .setId(7).setSimSlotIndex(1).buildSubscriptionInfo()));
        // Subscription 7 sits in slot 1 and is the data subscription, so slot 1 and the second
        // manager's IMSI are expected.
        ShadowSubscriptionManager.setDefaultDataSubscriptionId(7);
        assertEquals(1, PhoneInfo.getCurrentDataSimSlot(app));
        assertEquals("460010000000002", PhoneInfo.getCurrentSimImsi(app));
        ShadowBuild.setHardware("sc8830");
        // With Spreadtrum hardware, the operator is expected from the data SIM's IMSI (prefix
        // 46001), not from the default one (prefix 46000).
        assertEquals("中国联通", PhoneInfo.getOperator(app));
    }

    @Test
    public void deviceIdFallsBackToAKeptUuid() {
        AnalysisUtil.init(app);
        String id = AnalysisUtil.getDeviceID();
        // No device id is set, so a UUID is expected; its text form is 36 characters long.
        assertEquals(36, id.length());
        assertEquals("UUID", AnalysisUtil.getDeviceIDType());
        phone.setDeviceId("861234567890123");
        // A device id that appears later is expected not to replace the id already kept.
        assertEquals(id, AnalysisUtil.getDeviceID());
        assertEquals(id, PhoneInfo.getDeviceUuid(app));
    }

    @Test
    public void networkStateAndTypeFollowTheActiveNetwork() {
        setNetwork(ConnectivityManager.TYPE_WIFI, 0);
        assertEquals(1, NetInfo.getNetworkState(app));
        assertEquals("WIFI", NetInfo.getDetailNetType(app));
        setNetwork(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE);
        assertEquals(2, NetInfo.getNetworkState(app));
        assertEquals("4G", NetInfo.getDetailNetType(app));
        setNetwork(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_HSPAP);
        assertEquals("3G", NetInfo.getDetailNetType(app));
        // A negative type removes the active network, giving state 0 and "UNKNOWN".
        setNetwork(-1, 0);
        assertEquals(0, NetInfo.getNetworkState(app));
        assertEquals("UNKNOWN", NetInfo.getDetailNetType(app));
    }

    @Test
    public void phoneModelWithoutLettersOrDigitsIsUnknown() {
        ShadowBuild.setModel("红米");
        // A model made only of non-Latin characters is expected to give UNKNOWN. The hyphen in
        // SM-G9300 is expected to be dropped.
        assertEquals("UNKNOWN", AnalysisUtil.getPhoneModel());
        ShadowBuild.setModel("SM-G9300");
        assertEquals("SMG9300", AnalysisUtil.getPhoneModel());
    }
}
