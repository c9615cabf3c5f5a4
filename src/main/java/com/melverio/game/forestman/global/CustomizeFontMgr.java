/*
 * Loads a typeface from an asset, then sets it on every TextView under an activity's content view
 * by walking view groups recursively; init must run before setFont.
 */
package com.melverio.game.forestman.global;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class CustomizeFontMgr {

	private Typeface _typeface;

	public void init(Context context, String asset) {
		_typeface = Typeface.createFromAsset(context.getAssets(), asset);
	}

	public void setFont(Activity activity) {
		setFont(activity.findViewById(android.R.id.content));
	}

	private void setFont(View view) {
		// Buttons extend TextView, so they are covered; views added later keep their font.
		if (view instanceof TextView) {
			((TextView) view).setTypeface(_typeface);
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				setFont(group.getChildAt(i));
			}
		}
	}
}
