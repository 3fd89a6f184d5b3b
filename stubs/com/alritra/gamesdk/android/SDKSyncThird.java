// Stand-in for the game SDK of this game's maker, with the game's server behind it (not rebuilt here).
// The server answers 0, as on success.
package com.alritra.gamesdk.android;

import android.os.Bundle;
import android.util.Log;

import com.alritra.gamesdk.api.SDKCallBack;

public class SDKSyncThird {
	private static final SDKSyncThird ins = new SDKSyncThird();

	public static SDKSyncThird getIns() {
		return ins;
	}

	public void syncThird(String snsId, Bundle bundle, SDKCallBack.SyncThird callback) {
		Log.i("SDKSyncThird", "syncThird " + snsId + " " + bundle);
		callback.callback(0, "ok");
	}
}
