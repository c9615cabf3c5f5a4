/*
 * Keeps the last fetched recommendation in the private recommend preferences and rebuilds it as
 * RecommendData, with a stored link marking that one exists.
 */
package com.melverio.api.promptclient.prompt;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendPrefs {

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("recommend", Context.MODE_PRIVATE);
	}

	public static RecommendData retrive(Context context) {
		SharedPreferences prefs = prefs(context);
		// save writes all four keys at once, so link alone shows whether a record is there.
		if (!prefs.contains("link")) {
			return null;
		}
		RecommendData data = new RecommendData();
		data.title = prefs.getString("title", "");
		data.desc = prefs.getString("desc", "");
		data.iconUrl = prefs.getString("icon", "");
		data.link = prefs.getString("link", "");
		return data;
	}

	static void save(Context context, JSONObject json) throws JSONException {
		// Every getString runs before commit, so a missing key throws with nothing written; commit
		// is synchronous, so the record is saved by the time the fetch thread ends.
		prefs(context).edit().putString("title", json.getString("title"))
				.putString("desc", json.getString("desc")).putString("icon", json.getString("icon"))
				.putString("link", json.getString("link")).commit();
	}
}
