// Stand-in for the game SDK of this game's maker, with the game's server behind it (not rebuilt here).
// The server answers 0, as on success.
package com.alritra.gamesdk.android;

import android.os.Bundle;
import android.util.Log;

import com.alritra.gamesdk.api.SDKCallBack;

public class SDKSnsLogin {
	private static final SDKSnsLogin ins = new SDKSnsLogin();

	public static SDKSnsLogin getIns() {
		return ins;
	}

	public void snsLogin(String snsId, String token, Bundle bundle, SDKCallBack.Sns callback) {
		Log.i("SDKSnsLogin", "snsLogin " + snsId + " " + bundle);
		callback.callback(0, "ok");
	}
}
