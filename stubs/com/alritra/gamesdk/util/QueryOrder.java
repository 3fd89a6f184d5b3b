// Stand-in for the game SDK of this game's maker, with the game's server behind it (not rebuilt here).
package com.alritra.gamesdk.util;

import android.util.Log;

import com.alritra.gamesdk.event.data.PayEventData;

public class QueryOrder {
	public void queryOrderStatus(PayEventData.PayData payData) {
		Log.i("QueryOrder", "queryOrderStatus " + payData.orderInfo.platformOrderId);
	}
}
