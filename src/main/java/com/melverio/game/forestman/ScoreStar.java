/*
 * Holds the star count set by setData and redraws; until setData is called all three places are
 * empty.
 */
package com.melverio.game.forestman;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.melverio.game.basic.BitmapRes;

/** Three star places, one earned for each full 15000 points. */
public class ScoreStar extends View {

	private final Bitmap _star = BitmapRes.load(getResources(), R.drawable.star);
	private final Bitmap _empty = BitmapRes.load(getResources(), R.drawable.star_empty);
	private long _stars;

	public ScoreStar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setData(int level, long totalScore) {
		// e.g. 29000 gives 1 and 65000 gives 4, capped to 3.
		_stars = Math.min(3, totalScore / 15000);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (int i = 0; i < 3; i++) {
			// Both bitmaps are placed by the filled star's width.
			canvas.drawBitmap(i < _stars ? _star : _empty, i * _star.getWidth(), 0, null);
		}
	}
}
