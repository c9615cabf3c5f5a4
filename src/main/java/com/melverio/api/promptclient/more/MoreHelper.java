/*
 * Opens the recommendation screen when a fetched one is stored, and otherwise passes the request
 * to the caller's MoreGames fallback, such as AdController.
 */
package com.melverio.api.promptclient.more;

import android.app.Activity;
import android.content.Intent;

import com.melverio.api.promptclient.prompt.RecommendActivity;
import com.melverio.api.promptclient.prompt.RecommendPrefs;

public class MoreHelper {

	public interface MoreGames {
		void showMoreGames(Activity activity);
	}

	public static void showMoreGames(Activity activity, MoreGames fallback) {
		// retrive gives null until a fetch has saved a link.
		if (RecommendPrefs.retrive(activity) != null) {
			activity.startActivity(new Intent(activity, RecommendActivity.class));
		} else {
			fallback.showMoreGames(activity);
		}
	}
}
