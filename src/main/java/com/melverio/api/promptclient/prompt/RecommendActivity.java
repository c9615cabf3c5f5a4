/*
 * Shows a full-screen recommendation screen filled from stored RecommendData. The title and
 * description are set at once, the download button opens the item's link through
 * RecommendLinkListener, and cancel just closes the screen. The icon is fetched over HTTP on a
 * separate thread, because Android does not allow network reads on the main thread, and is handed
 * back to the view with post.
 */
package com.melverio.api.promptclient.prompt;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.melverio.api.promptclient.R;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class RecommendActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature has to be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.recommend);
		// data is final so that both the click listener and the icon thread can capture it.
		final RecommendData data = RecommendPrefs.retrive(this);
		TextView titleView = (TextView) findViewById(R.id.r_dlg_title);
		final TextView desc = (TextView) findViewById(R.id.r_dlg_desc);
		final ImageView iconView = (ImageView) findViewById(R.id.r_dlg_icon);
		ImageView downView = (ImageView) findViewById(R.id.r_dlg_download);
		ImageView cancelView = (ImageView) findViewById(R.id.r_dlg_cancel);
		
		titleView.setText(data.title);
		desc.setText(data.desc);
		downView.setOnClickListener(new RecommendLinkListener(this, data));
		cancelView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RecommendActivity.this.finish();
			}
		});
		new Thread() {
			@Override
			public void run() {
				RecommendActivity.setIconInThread(data.iconUrl, iconView);
			}
		}.start();
	}

	/**
	 * Fetches the icon named by icon from the server's base URL. On an IOException the view keeps
	 * whatever image it already had.
	 */
	private static void setIconInThread(String icon, final ImageView iconView) {
		DataInputStream is = null;
		HttpURLConnection connection = null;
		try {
			URL fileurl = new URL(PromptUtil.server() + icon);
			connection = (HttpURLConnection) fileurl.openConnection();
			// Only the connect step is bounded here, at 5000 ms.
			connection.setConnectTimeout(5000);
			is = new DataInputStream(new BufferedInputStream(
					connection.getInputStream()));
			final Bitmap iconBmp = BitmapFactory.decodeStream(is);
			if (iconBmp != null) {
				// Views may only be changed on the UI thread, so the decoded bitmap is posted to
				// the view. A stream that does not decode gives null, and then nothing is posted.
				iconView.post(new Runnable() {
					public void run() {
						iconView.setImageBitmap(iconBmp);
					}
				});
			}
		}catch (IOException e) {
			e.printStackTrace();
		}
		// Cleanup sits after the catch so that it also runs when the fetch failed part way; either
		// reference may still be null at this point.
		PromptUtil.closeQuiet(is);
		if (connection != null) {
			connection.disconnect();
		}
	
	}

}
