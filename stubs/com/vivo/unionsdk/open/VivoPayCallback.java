// Stand-in for the vivo union SDK (a sign-in and billing service, not rebuilt here).
package com.vivo.unionsdk.open;

public interface VivoPayCallback {
	void onVivoPayResult(int result, OrderResultInfo orderInfo);
}
