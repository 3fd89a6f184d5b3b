// Stand-in for the game SDK of this game's maker, with the game's server behind it (not rebuilt here).
package com.alritra.gamesdk.login;

import android.util.Log;

public class LoginManager {
	private static final LoginManager instance = new LoginManager();

	public static LoginManager getInstance() {
		return instance;
	}

	public void loginFailed(int code, String msg) {
		Log.i("LoginManager", "loginFailed " + code + " " + msg);
	}
}
