/*
 * Stand-in for the native game (libcocos2dcpp): a Robolectric shadow of CandyPrincess whose
 * native methods are the game's receiving end. Each call is kept in RECEIVED as
 * "method|trade id|order id|success", so a test or the start can read what the game received.
 */
package com.zalderix.candyprincess.nativegame;

import com.zalderix.candyprincess.mi.CandyPrincess;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowActivity;

@Implements(CandyPrincess.class)
public class ShadowCandyPrincess extends ShadowActivity {
    /**
     * Static and shared by every CandyPrincess, so entries build up until reset() clears them.
     */
    public static final List<String> RECEIVED = new ArrayList<String>();

    private static void receive(String method, String tradeID, String orderID, boolean result) {
        // A call to getRelive with "t1", "o1" and true stores "getRelive|t1|o1|true"; a null id is
        // written as "null".
        RECEIVED.add(method + "|" + tradeID + "|" + orderID + "|" + result);
    }

    @Resetter
    public static void reset() {
        RECEIVED.clear();
    }

    /**
     * Unlike the native methods, these only record the call, so nothing reaches a running game.
     */
    @Implementation
    protected static void getCommodity1(String tradeID, String orderID, boolean result) {
        receive("getCommodity1", tradeID, orderID, result);
    }

    @Implementation
    protected static void getCommodity2(String tradeID, String orderID, boolean result) {
        receive("getCommodity2", tradeID, orderID, result);
    }

    @Implementation
    protected static void getCommodity3(String tradeID, String orderID, boolean result) {
        receive("getCommodity3", tradeID, orderID, result);
    }

    @Implementation
    protected static void getCommodity4(String tradeID, String orderID, boolean result) {
        receive("getCommodity4", tradeID, orderID, result);
    }

    @Implementation
    protected static void getCommodity5(String tradeID, String orderID, boolean result) {
        receive("getCommodity5", tradeID, orderID, result);
    }

    @Implementation
    protected static void getCommodity6(String tradeID, String orderID, boolean result) {
        receive("getCommodity6", tradeID, orderID, result);
    }

    @Implementation
    protected static void getCommodity7(String tradeID, String orderID, boolean result) {
        receive("getCommodity7", tradeID, orderID, result);
    }

    @Implementation
    protected static void getCommodity8(String tradeID, String orderID, boolean result) {
        receive("getCommodity8", tradeID, orderID, result);
    }

    @Implementation
    protected static void getNewGift(String tradeID, String orderID, boolean result) {
        receive("getNewGift", tradeID, orderID, result);
    }

    @Implementation
    protected static void getRelive(String tradeID, String orderID, boolean result) {
        receive("getRelive", tradeID, orderID, result);
    }
}
