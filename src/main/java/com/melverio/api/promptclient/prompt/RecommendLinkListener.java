/*
 * Click handler for the download button: opens the recommended link in whatever app handles
 * ACTION_VIEW for it, then closes the recommendation screen.
 */
package com.melverio.api.promptclient.prompt;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RecommendLinkListener implements View.OnClickListener {
	

	RecommendLinkListener(RecommendActivity activity,
			RecommendData data) {
		this.activity = activity;
		this.data = data;
	}

	final RecommendActivity activity;
	private final RecommendData data;
	

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri
				.parse(data.link));
		activity.startActivity(intent);
		activity.finish();
	}

	
}
