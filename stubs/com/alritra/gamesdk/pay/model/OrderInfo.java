// Stand-in for the game SDK of this game's maker, with the game's server behind it (not rebuilt here).
package com.alritra.gamesdk.pay.model;

import org.json.JSONObject;

public class OrderInfo {
	public String platformOrderId;
	public String chargeType;
	/** In yuan. */
	public String chargeTotal;
	public String buttonName;
	public JSONObject chargeData;
}
