// Stand-in for the vivo union SDK (a sign-in and billing service, not rebuilt here).
package com.vivo.unionsdk.open;

public interface VivoAccountCallback {
	void onVivoAccountLogin(String userName, String openId, String authToken);
	void onVivoAccountLogout(int code);
	void onVivoAccountLoginCancel();
}
