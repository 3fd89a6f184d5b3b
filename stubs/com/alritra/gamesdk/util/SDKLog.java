// Stand-in for the game SDK of this game's maker, with the game's server behind it (not rebuilt here).
package com.alritra.gamesdk.util;

import android.util.Log;

public class SDKLog {
	public static void i(String msg) {
		Log.i("SDKLog", msg);
	}
}
