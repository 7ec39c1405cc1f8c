/*
 * Launches the game once with the SIM code taken from a system property and prints what the game
 * and AnalysisUtil report, with no assertions. It serves as a manual entry point rather than a
 * check.
 */
package com.zalderix.candyprincess.game;

import com.zalderix.candyprincess.mi.CandyPrincess;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;

import com.unicom.dcLoader.Utils;
import com.zalderix.DeviceUtil.AnalysisUtil;
import com.zalderix.candyprincess.device.SimPhoneApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The start: launches the game as the Android launcher does, on the SIM operator given by -Dsim
 * (46001 Unicom, 46003 Telecom, 46000 Mobile; none: no SIM), and prints what the native game reads.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartGame {

    @Test
    public void start() {
        // An empty code, the default, means no SIM.
        SimPhoneApplication.sim = System.getProperty("sim", "");
        // setup() runs through resume, so the billing SDK has been chosen and initialised by the
        // time the report is printed.
        Robolectric.buildActivity(CandyPrincess.class).setup();

        System.out.println("operator:      " + AnalysisUtil.getOperator());
        // The initialisedBy fields are static and not reset in this class. The first non-null one
        // is reported, checked in the order Utils, EgamePay, GameInterface.
        System.out.println("billing SDK:   "
                + (Utils.initializedBy != null ? "Unicom (Utils.initSDK, IAPHelper4Unipay)"
                : EgamePay.initializedBy != null ? "Telecom (EgamePay.init, IAPHelper4Egame)"
                : GameInterface.initializedBy != null ? "China Mobile (GameInterface.initializeApp, IAPHelper4Andgame)" : "none"));
        System.out.println("device id:     " + CandyPrincess.getDeviceID() + " (" + AnalysisUtil.getDeviceIDType() + ")");
        System.out.println("version:       " + CandyPrincess.getVersion());
        System.out.println("channel:       " + CandyPrincess.getChannel());
        System.out.println("language:      " + CandyPrincess.getLanguage());
        System.out.println("network state: " + CandyPrincess.getNetworkState() + " (" + AnalysisUtil.getAccess() + ")");
        System.out.println("day count:     " + CandyPrincess.getDayCount());
    }
}
