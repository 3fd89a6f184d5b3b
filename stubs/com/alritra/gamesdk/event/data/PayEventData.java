// Stand-in for the game SDK of this game's maker, with the game's server behind it (not rebuilt here).
package com.alritra.gamesdk.event.data;

import com.alritra.gamesdk.pay.model.OrderInfo;

public class PayEventData {
	public static class PayData {
		public OrderInfo orderInfo;
	}
}
