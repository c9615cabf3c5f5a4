/*
 * Builds an ACTION_SEND intent with text and an optional image file and shows it through the
 * system chooser.
 */
package com.melverio.api.promptclient.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.melverio.api.promptclient.R;

import java.io.File;

public class ShareUtil {

	public static void share(Activity activity, String filePath) {
		send(activity, activity.getString(R.string.share_msg), filePath);
	}

	public static void share(Activity activity, String msg, String url,
			ShareMsgType type, String filePath) {
		// Score formats msg into share_score; a null type sends msg unchanged.
		String text = type == ShareMsgType.Score ? activity.getString(R.string.share_score, msg) : msg;
		send(activity, url == null ? text : text + " " + url, filePath);
	}

	private static void send(Activity activity, String text, String filePath) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		// The type follows filePath, so the chooser lists text receivers for text alone and image
		// receivers when a file is attached.
		intent.setType(filePath == null ? "text/plain" : "image/*");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		if (filePath != null) {
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filePath)));
		}
		activity.startActivity(Intent.createChooser(intent, null));
	}
}
