/*
 * Stand-in for the China Telecom pay SDK's result listener (the SDK is not available here).
 */
package cn.egame.terminal.paysdk;

import java.util.Map;

public interface EgamePayListener {
    void paySuccess(Map params);

    void payFailed(Map params, int errorCode);

    void payCancel(Map params);
}
