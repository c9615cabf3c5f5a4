/*
 * Runs one stage in a full-screen custom view and, on the first win or loss, starts
 * GameStopActivity with the outcome and closes itself. The stage comes from the level extra, 1 if
 * absent.
 */
package com.melverio.game.forestman;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.melverio.game.basic.BitmapRes;

import java.util.Random;

/**
 * A stage: a touch on the target scores 500 and moves it, a touch elsewhere costs one of 3 lives.
 * 5 + level hits win it, losing the last life loses it.
 */
public class GameActivity extends Activity {

	private int _level;
	private int _hits;
	private int _life = 3;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, as requestWindowFeature requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		_level = getIntent().getIntExtra("level", 1);
		setContentView(new View(this) {
			private final Bitmap _target = BitmapRes.load(getResources(), R.drawable.target);
			private final Rect _spot = new Rect(0, 0, _target.getWidth(), _target.getHeight());
			private final Random _random = new Random();

			@Override
			protected void onDraw(Canvas canvas) {
				canvas.drawBitmap(_target, null, _spot, null);
			}

			@Override
			public boolean onTouchEvent(MotionEvent event) {
				// Only the down action counts, so a tap is one hit or miss; once finishing, taps
				// are ignored so no second result starts.
				if (event.getAction() != MotionEvent.ACTION_DOWN || isFinishing()) {
					return true;
				}
				if (_spot.contains((int) event.getX(), (int) event.getY())) {
					// max(1, ...) keeps nextInt's bound positive; a view no larger than the target
					// gives nextInt(1), which keeps it at 0.
					_spot.offsetTo(_random.nextInt(Math.max(1, getWidth() - _spot.width())),
							_random.nextInt(Math.max(1, getHeight() - _spot.height())));
					invalidate();
					// e.g. level 2 wins on the seventh hit.
					if (++_hits == 5 + _level) {
						end(true);
					}
				} else if (--_life == 0) {
					end(false);
				}
				return true;
			}
		});
	}

	/** After a win "level" is the next stage, as GameStopActivity expects. */
	private void end(boolean success) {
		// 500L makes Score a long, e.g. 7 hits give 3500; a loss leaves level unchanged and Life
		// at 0.
		startActivity(new Intent(this, GameStopActivity.class).putExtra("level", success ? _level + 1 : _level)
				.putExtra("Score", 500L * _hits).putExtra("Life", _life).putExtra("success", success));
		finish();
	}
}
