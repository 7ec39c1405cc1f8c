/*
 * Starts the game activity under Robolectric with a chosen SIM operator and checks several things:
 * which billing SDK it initialises, which lifecycle calls reach that SDK, what the native bridge
 * returns, and how purchase results get back to the native game. The SDK classes keep static
 * fields and a paid switch, and resetCarrierSdks clears them before every test. launch gives the
 * SIM code to both SimPhoneApplication and the shadow TelephonyManager before building the
 * activity. received() idles the main looper and then drains ShadowCandyPrincess.RECEIVED, so each
 * read sees only results since the previous one.
 */
package com.zalderix.candyprincess.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;

import com.zalderix.candyprincess.mi.CandyPrincess;
import com.zalderix.candyprincess.mi.CandyPrincessHelper;
import com.zalderix.candyprincess.mi.IAPHelper4Andgame;
import com.zalderix.candyprincess.mi.IAPHelper4Egame;
import com.zalderix.candyprincess.mi.IAPHelper4Unipay;
import com.zalderix.candyprincess.mi.IAPListener4Andgame;
import com.zalderix.candyprincess.mi.IAPListener4Egame;
import com.zalderix.candyprincess.mi.IAPListener4Unipay;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.sdk.log.EgameAgent;

import com.unicom.dcLoader.Utils;
import com.zalderix.candyprincess.device.SimPhoneApplication;
import com.zalderix.candyprincess.nativegame.ShadowCandyPrincess;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CandyPrincessTest {
    /**
     * SIM operator codes passed to launch; each one is expected to select a different billing SDK.
     */
    private static final String UNICOM = "46001";
    private static final String TELECOM = "46003";
    private static final String MOBILE = "46000";
    /** What buyNewGift, buyCommodity1..8 deliver to, in that order. */
    private static final List<String> GOODS = Arrays.asList("getNewGift", "getCommodity1",
            "getCommodity2", "getCommodity3", "getCommodity4", "getCommodity5", "getCommodity6",
            "getCommodity7", "getCommodity8");

    @Before
    public void resetCarrierSdks() {
        // These fields are static, so without this a value set in one test would still be there in
        // the next. The assertNull checks would then see an earlier activity, and a paid switch
        // left on would turn failures into successes.
        GameInterface.initializedBy = null;
        GameInterface.moreGamesAskedBy = null;
        GameInterface.setPaid(false);
        EgamePay.initializedBy = null;
        EgamePay.setPaid(false);
        EgameAgent.lastCall = null;
        Utils.initializedBy = null;
        Utils.lastCall = null;
        Utils.setPaid(false);
        CandyPrincess.mBuyRelive = false;
    }

    /** Starts the game as the launcher does, on a phone with that SIM. */
    private static ActivityController<CandyPrincess> launch(String sim) {
        SimPhoneApplication.sim = sim;
        TelephonyManager phone = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
        shadowOf(phone).setSimOperator(sim);
        // setup() runs create, start, resume and the related steps, so SDK setup and the resume
        // callback have already happened when launch returns.
        return Robolectric.buildActivity(CandyPrincess.class).setup();
    }

    /** What the native game received since the last call, as "method|success". */
    private static List<String> received() {
        // Idling runs whatever the purchase callbacks posted to the main looper, so their results
        // reach the native-game shadow before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> calls = new ArrayList<String>();
        for (String call : ShadowCandyPrincess.RECEIVED) {
            String[] parts = call.split("\\|");
            // Keeps the first and fourth bar-separated fields, the method and the success flag. A
            // record whose first field is getCommodity1 and whose fourth is true becomes
            // "getCommodity1|true". A record with fewer than four fields would throw
            // ArrayIndexOutOfBoundsException.
            calls.add(parts[0] + "|" + parts[3]);
        }
        ShadowCandyPrincess.RECEIVED.clear();
        return calls;
    }

    /**
     * For example all(false) gives nine entries, from "getNewGift|false" to "getCommodity8|false".
     */
    private static List<String> all(boolean success) {
        List<String> calls = new ArrayList<String>();
        for (String method : GOODS) {
            calls.add(method + "|" + success);
        }
        return calls;
    }

    private static void buyAll() {
        CandyPrincess.buyNewGift();
        CandyPrincess.buyCommodity1();
        CandyPrincess.buyCommodity2();
        CandyPrincess.buyCommodity3();
        CandyPrincess.buyCommodity4();
        CandyPrincess.buyCommodity5();
        CandyPrincess.buyCommodity6();
        CandyPrincess.buyCommodity7();
        CandyPrincess.buyCommodity8();
    }

    @Test
    public void applicationInitialisesUnicomSdkOnlyOnUnicomSim() {
        SimPhoneApplication.sim = TELECOM;
        Application app = RuntimeEnvironment.getApplication();
        // LazyApplication builds the application on the first getApplication call. Setting TELECOM
        // first means its onCreate runs with that code and leaves Utils uninitialised.
        assertNull(Utils.initializedBy);

        SimPhoneApplication.sim = UNICOM;
        // onCreate is called a second time by hand, now with the UNICOM code.
        app.onCreate();
        assertSame(app, Utils.initializedBy);
    }

    @Test
    public void gameStartInitialisesTheSimOperatorsBillingSdkAndShowsTheGlView() {
        CandyPrincess game = launch(UNICOM).get();
        assertNull(EgamePay.initializedBy);
        assertNull(GameInterface.initializedBy);
        ViewGroup content = game.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertEquals("AndGame_Unicom_Egame", CandyPrincess.getChannel());

        game = launch(TELECOM).get();
        assertSame(game, EgamePay.initializedBy);
        assertNull(GameInterface.initializedBy);

        // The TELECOM launch left this set. Without clearing it, the check below would fail
        // whatever the MOBILE launch did.
        EgamePay.initializedBy = null;
        game = launch(MOBILE).get();
        assertSame(game, GameInterface.initializedBy);
        assertNull(EgamePay.initializedBy);
    }

    @Test
    public void lifecycleReachesTheSimOperatorsSdkOnly() {
        ActivityController<CandyPrincess> game = launch(UNICOM);
        // setup ends with resume, so the last call Utils recorded is onResume.
        assertEquals("onResume", Utils.lastCall);
        game.pause();
        assertEquals("onPause", Utils.lastCall);
        assertNull(EgameAgent.lastCall);

        game = launch(TELECOM);
        assertEquals("onResume", EgameAgent.lastCall);
        game.pause();
        assertEquals("onPause", EgameAgent.lastCall);
        // Still onPause from the UNICOM round, which shows the TELECOM activity's pause reached
        // EgameAgent and not Utils.
        assertEquals("onPause", Utils.lastCall);

        Utils.lastCall = null;
        EgameAgent.lastCall = null;
        // Both records were cleared first, so staying null means no MOBILE lifecycle step reached
        // either SDK.
        launch(MOBILE).pause().resume().pause().stop().destroy();
        assertNull(Utils.lastCall);
        assertNull(EgameAgent.lastCall);
    }

    @Test
    public void bridgeGivesTheGameItsData() {
        launch(TELECOM);
        // The day count is expected to differ by SIM: 9999999 for TELECOM and 735646 for MOBILE.
        assertEquals(9999999, CandyPrincess.getDayCount());

        CandyPrincess game = launch(MOBILE).get();
        assertEquals(735646, CandyPrincess.getDayCount());
        assertSame(game.getApplicationContext(), CandyPrincess.getContext());
        assertEquals("1.0", CandyPrincess.getVersion());
        assertEquals("AndGame_Unicom_Egame", CandyPrincess.getChannel());
        assertEquals("en", CandyPrincess.getLanguage());
        // 2 is NetInfo's code for mobile data. No network is set here, so this relies on the
        // active network the runner reports by default.
        assertEquals(2, CandyPrincess.getNetworkState());
        assertTrue(CandyPrincess.isMusicEnabled());
        String deviceID = CandyPrincess.getDeviceID();
        // The id is expected to be 36 characters long and to stay the same between calls.
        assertEquals(36, deviceID.length());
        assertEquals(deviceID, CandyPrincess.getDeviceID());
    }

    /**
     * Both rounds use the same launched activity. The unpaid round expects every item to report
     * false along with the failure toast. pay then turns on that SDK's paid switch, and the same
     * nine purchases must report true. A null paid text means no toast is expected after success.
     */
    private static void checkPurchases(String sim, Runnable pay, String failed, String paid) {
        launch(sim);
        // Drains any results from the launch itself, so they are not counted in the first round.
        received();
        // Resetting makes the latest toast belong to this round only.
        ShadowToast.reset();
        buyAll();
        assertEquals(all(false), received());
        assertEquals(failed, ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        pay.run();
        buyAll();
        assertEquals(all(true), received());
        assertEquals(paid, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void purchasesGoThroughTheSimOperatorsSdkToTheGame() {
        // The UNICOM failure toast is expected to carry Utils' error text as it is. TELECOM's
        // carries NO_BILLING and shows no toast on success.
        checkPurchases(UNICOM, () -> Utils.setPaid(true),
                "订购结果：失败。no carrier billing here", "订购结果：成功。");
        checkPurchases(TELECOM, () -> EgamePay.setPaid(true),
                "订购结果：失败。错误代码：" + EgamePay.NO_BILLING, null);
        checkPurchases(MOBILE, () -> GameInterface.setPaid(true), "订购结果：失败", "订购结果：订购成功");
    }

    @Test
    public void cancelledPurchasesReportAFailedRelive() {
        launch(MOBILE);
        received();
        HashMap<String, String> params = new HashMap<String, String>();
        // The Egame listener is given the item under the toolsAlias key.
        params.put("toolsAlias", IAPHelper4Egame.LEASE_PAYCODE_Commodity6);

        // Set again before each listener because each handled cancel is expected to clear it, as
        // the last assertFalse checks.
        CandyPrincess.mBuyRelive = true;
        new IAPListener4Andgame().onResult(3, IAPHelper4Andgame.LEASE_PAYCODE_Commodity6, null);
        // Result code 3 is expected to count as a cancel. The Andgame listener reports the item as
        // failed too, while the other two report only the relive.
        assertEquals(Arrays.asList("getCommodity6|false", "getRelive|false"), received());
        assertEquals("订购结果：取消", ShadowToast.getTextOfLatestToast());

        CandyPrincess.mBuyRelive = true;
        new IAPListener4Egame().payCancel(params);
        assertEquals(Collections.singletonList("getRelive|false"), received());
        assertEquals("订购结果：支付已取消", ShadowToast.getTextOfLatestToast());

        CandyPrincess.mBuyRelive = true;
        new IAPListener4Unipay().PayResult(IAPHelper4Unipay.LEASE_PAYCODE_Commodity6, 3, 0, "");
        assertEquals(Collections.singletonList("getRelive|false"), received());
        assertEquals("订购结果：取消。", ShadowToast.getTextOfLatestToast());
        assertFalse(CandyPrincess.mBuyRelive);
    }

    @Test
    public void reliveBuysCommodity6AndTellsTheGame() {
        launch(UNICOM);
        received();
        Utils.setPaid(true);
        CandyPrincess.buyRelive();
        // The flag is already true before received() idles the looper. It is set when buyRelive is
        // called and is expected to be cleared once the result is delivered.
        assertTrue(CandyPrincess.mBuyRelive);
        assertEquals(Arrays.asList("getCommodity6|true", "getRelive|true"), received());
        assertFalse(CandyPrincess.mBuyRelive);

        launch(MOBILE);
        CandyPrincess.buyRelive();
        // Utils is still paid, but a MOBILE SIM goes through GameInterface, which @Before reset to
        // unpaid. Both results are therefore false, and the flag is expected to be cleared on
        // failure as well.
        assertEquals(Arrays.asList("getCommodity6|false", "getRelive|false"), received());
        assertFalse(CandyPrincess.mBuyRelive);
    }

    @Test
    public void openUrlStartsAViewIntentAndIgnoresAFailure() {
        CandyPrincess game = launch(MOBILE).get();
        CandyPrincess.openUrl("http://www.example.com/games");
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://www.example.com/games", intent.getDataString());

        // From here on, startActivity throws when no activity handles the intent. openUrl is
        // expected to swallow that, so nothing is recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        CandyPrincess.openUrl("nosuchapp://open");
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void moreGamesGoesToGameInterface() {
        // The game runs on a TELECOM SIM, yet more games is expected to go to GameInterface all
        // the same.
        CandyPrincess game = launch(TELECOM).get();
        CandyPrincess.moregame();
        assertSame(game, GameInterface.moreGamesAskedBy);
    }

    @Test
    public void exitAsksFirstAndEndsTheProcessOnlyWhenConfirmed() {
        CandyPrincess game = launch(MOBILE).get();
        CandyPrincess.exitGame();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancel is expected to leave the activity running.
        assertFalse(game.isFinishing());

        final List<Integer> exits = new ArrayList<Integer>();
        SecurityManager previous = System.getSecurityManager();
        // A real System.exit would end the test JVM. This manager records the status and refuses
        // the exit by throwing. Its checkPermission does nothing, so other checks, including
        // restoring the previous manager, pass.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                exits.add(status);
                throw new SecurityException("exit refused by the test");
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        // The refused exit's SecurityException may come out of performClick or idle, and the catch
        // below takes it.
        try {
            CandyPrincess.exitGame();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } catch (SecurityException expected) {
        } finally {
            // Restored in finally, so later tests run without the exit-refusing manager.
            System.setSecurityManager(previous);
        }
        assertTrue(game.isFinishing());
        // Exactly one exit attempt, with status 0, is expected after the activity starts
        // finishing.
        assertEquals(Collections.singletonList(0), exits);
    }

    @Test
    public void channelIdIsReadFromTheChannelFile() {
        CandyPrincess game = launch(MOBILE).get();
        // The channel id is expected to come from the channel file. A resource file that does not
        // exist gives null.
        assertEquals("3003967730", CandyPrincessHelper.LoadChannelID(game));
        assertNull(CandyPrincessHelper.getResFileContent("no-such-file.xml", game));
    }
}
