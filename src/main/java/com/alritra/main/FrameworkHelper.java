package com.alritra.main;

import android.util.Log;

/**
 * Hands the game what the Java side reports. The game's native side is not among these sources,
 * so each report is logged.
 */
public class FrameworkHelper {

	static final String TAG = FrameworkHelper.class.getSimpleName();

	public static void onClickedAlertButton(int buttonNum) {
		Log.i(TAG, "onClickedAlertButton " + buttonNum);
	}
}
