// Stand-in for the game SDK of this game's maker, with the game's server behind it (not rebuilt here).
package com.alritra.gamesdk.util;

import android.util.Log;

public class ActionRecord {
	public static void cancelOrder(String orderId, String chargeType, String msg, int code) {
		Log.i("ActionRecord", "cancelOrder " + orderId + " " + chargeType + " " + msg + " code=" + code);
	}
}
