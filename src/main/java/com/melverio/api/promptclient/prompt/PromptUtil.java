/*
 * Downloads recommend.json from the server base on a background thread into RecommendPrefs, and at
 * show time opens that stored recommendation or shares instead.
 */
package com.melverio.api.promptclient.prompt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.melverio.api.promptclient.util.ShareMsgType;
import com.melverio.api.promptclient.util.ShareUtil;

import org.json.JSONObject;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

public class PromptUtil {

	/** The system property promptclient.server sets another base URL. */
	static String server() {
		return System.getProperty("promptclient.server", "http://moreapps.example/games/");
	}

	public static void fetch(Context context) {
		final Context app = context.getApplicationContext();
		new Thread("fetch") {
			@Override
			public void run() {
				InputStream is = null;
				try {
					is = new URL(server() + "recommend.json").openStream();
					// The \A delimiter makes the whole body one token; a network error, an empty
					// body or JSON lacking any of the four keys throws here and leaves stored data
					// unchanged.
					RecommendPrefs.save(app, new JSONObject(new Scanner(is, "UTF-8").useDelimiter("\\A").next()));
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Runs on success and failure alike; is is still null if the URL never opened.
				closeQuiet(is);
			}
		}.start();
	}

	public static void show(Activity activity, boolean recommend, ShareMsgType type,
			String msg, String url, String filePath) {
		// With recommend false the message is shared even if a recommendation is stored.
		if (recommend && RecommendPrefs.retrive(activity) != null) {
			activity.startActivity(new Intent(activity, RecommendActivity.class));
		} else {
			ShareUtil.share(activity, msg, url, type, filePath);
		}
	}

	public static void closeQuiet(Closeable closeable) {
		try {
			if (closeable != null) {
				closeable.close();
			}
		} catch (IOException e) {
		}
	}
}
