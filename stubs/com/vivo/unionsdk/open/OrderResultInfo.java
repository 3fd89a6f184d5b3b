// Stand-in for the vivo union SDK (a sign-in and billing service, not rebuilt here).
package com.vivo.unionsdk.open;

public class OrderResultInfo {
	private final String cpOrderNo;

	OrderResultInfo(String cpOrderNo) {
		this.cpOrderNo = cpOrderNo;
	}

	@Override
	public String toString() {
		return "cpOrderNo=" + cpOrderNo;
	}
}
