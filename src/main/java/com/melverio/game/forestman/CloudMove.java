/*
 * Moves only when something redraws the view, since onDraw never invalidates.
 */
package com.melverio.game.forestman;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.melverio.game.basic.BitmapRes;

/** A cloud drifting sideways a little at each draw. */
public class CloudMove extends View {

	private final Bitmap _cloud = BitmapRes.load(getResources(), R.drawable.cloud);
	private int _x;

	public CloudMove(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// e.g. width 100, cloud 40: x runs 2 to 138, then wraps to 0 and draws at -40, just out of
		// view.
		_x = (_x + 2) % (getWidth() + _cloud.getWidth());
		canvas.drawBitmap(_cloud, _x - _cloud.getWidth(), 0, null);
	}
}
