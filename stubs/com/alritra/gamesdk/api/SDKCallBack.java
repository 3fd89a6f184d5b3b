// Stand-in for the game SDK of this game's maker, with the game's server behind it (not rebuilt here).
package com.alritra.gamesdk.api;

public interface SDKCallBack {
	interface Login {
		void callback(int code, String msg);
	}

	interface Extend {
		void callback(int code, String msg);
	}

	interface Exit {
		void callback(int code);
	}

	interface SyncThird {
		void callback(int errorCode, String description);
	}

	interface Sns {
		int callback(int code, String msg);
	}
}
