// Stand-in for the vivo union SDK (a sign-in and billing service, not rebuilt here).
package com.vivo.unionsdk.open;

import java.util.LinkedHashMap;
import java.util.Map;

public class VivoPayInfo {
	final Map<String, String> values = new LinkedHashMap<>();

	public void setExtUid(String extUid) {
		values.put("extUid", extUid);
	}

	@Override
	public String toString() {
		return values.toString();
	}

	public static class Builder {
		private final VivoPayInfo info = new VivoPayInfo();

		private Builder put(String key, String value) {
			info.values.put(key, value);
			return this;
		}

		public Builder setAppId(String v) { return put("appId", v); }
		public Builder setCpOrderNo(String v) { return put("cpOrderNo", v); }
		public Builder setProductName(String v) { return put("productName", v); }
		public Builder setProductDesc(String v) { return put("productDesc", v); }
		public Builder setOrderAmount(String v) { return put("orderAmount", v); }
		public Builder setVivoSignature(String v) { return put("vivoSignature", v); }
		public Builder setExtUid(String v) { return put("extUid", v); }
		public Builder setNotifyUrl(String v) { return put("notifyUrl", v); }

		public VivoPayInfo build() {
			return info;
		}
	}
}
