/*
 * Stand-in for the China Mobile game billing SDK (not available here). No carrier billing runs:
 * doBilling answers unpaid (result code 2) unless a test has called setPaid(true), then 1.
 * viewMoreGames only records that it was asked; exit shows a plain confirm dialog.
 */
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class GameInterface {

    public interface IPayCallback {
        void onResult(int resultCode, String billingIndex, Object obj);
    }

    public interface GameExitCallback {
        void onConfirmExit();

        void onCancelExit();
    }

    public static Activity initializedBy;
    public static Context moreGamesAskedBy;
    private static boolean paid;

    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public static void initializeApp(Activity activity) {
        initializedBy = activity;
    }

    public static void doBilling(Context context, boolean useSms, boolean isRepeated,
                                 String billingIndex, String cpParam, IPayCallback callback) {
        callback.onResult(paid ? 1 : 2, billingIndex, null);
    }

    public static void viewMoreGames(Context context) {
        moreGamesAskedBy = context;
    }

    public static void exit(Context context, final GameExitCallback callback) {
        new AlertDialog.Builder(context)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onConfirmExit();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onCancelExit();
                    }
                })
                .show();
    }
}
