// Stand-in for the vivo union SDK (a sign-in and billing service, not rebuilt here).
package com.vivo.unionsdk.open;

public interface VivoExitCallback {
	void onExitCancel();
	void onExitConfirm();
}
