/*
 * On creation, points the Alert singleton at this activity, then builds, initializes and starts a
 * Vivo bridge that getVivo hands out.
 */
package com.alritra.main;

import android.os.Bundle;

import com.alritra.framework.util.Alert;
import com.alritra.gamecenter.android.third.Vivo;

import fish.tuyoo.com.vivo.R;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: hands itself to Alert and starts the vivo bridge.
 */
public class AppActivity extends Cocos2dxActivity {
	private Vivo vivo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This runs on every creation, so a newer activity replaces the older one as Alert's
		// context.
		Alert.getInstance().setContext(this);
		vivo = new Vivo();
		vivo.init(getApplication(), getString(R.string.vivo_app_id));
		vivo.onCreate(this);
	}

	public Vivo getVivo() {
		return vivo;
	}
}
