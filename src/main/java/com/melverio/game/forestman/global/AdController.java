/* Stand-in for an ad network, none of which is here: it only logs what the network would show. */
package com.melverio.game.forestman.global;

import android.app.Activity;
import android.util.Log;

import com.melverio.api.promptclient.more.MoreHelper;

public enum AdController implements MoreHelper.MoreGames {
	/**
	 * The single constant is the MoreGames fallback passed to MoreHelper.
	 */
	INSTANCE;

	public static void loadAd(Activity activity) {
		Log.i("AdController", "banner ad on " + activity.getLocalClassName());
	}

	/**
	 * Logs one line under tag AdController naming the activity, which the tests search for.
	 */
	public void showMoreGames(Activity activity) {
		Log.i("AdController", "more games on " + activity.getLocalClassName());
	}
}
