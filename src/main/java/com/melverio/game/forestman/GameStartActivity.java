/*
 * Main menu screen of the game. All of its buttons go through one click listener, which plays a
 * button sound and then opens stage selection, the high-score screen or the more-games list,
 * toggles sound, or shares an asset image. While the screen is in the foreground, a background
 * thread asks the cloud view to redraw about every 100 ms. onResume starts that thread and onPause
 * interrupts and joins it, so at most one runs at a time. Start-up also loads ads and fetches
 * prompt data.
 */
package com.melverio.game.forestman;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.melverio.api.promptclient.more.MoreHelper;
import com.melverio.api.promptclient.prompt.PromptUtil;
import com.melverio.api.promptclient.util.ShareFileUtil;
import com.melverio.api.promptclient.util.ShareUtil;
import com.melverio.game.basic.sound.SoundManager;
import com.melverio.game.basic.sound.SoundManagerFactory;
import com.melverio.game.forestman.global.AdController;
import com.melverio.game.forestman.global.Preference;
import com.justop.game.GameExitUtil;
import com.justop.game.GameUtils;

public class GameStartActivity extends Activity {

	private Button button_high;
	private Button button_sound;
	private Button button_more;
	private Button button_play;
	private ImageView button_share;
	private View.OnClickListener _onClickListener = new View.OnClickListener() {

		public void onClick(View v) {

			SoundManagerFactory.getInstance(GameStartActivity.this)
					.playSoundEffect(SoundManager.Type.music_button);

			switch (v.getId()) {
			case R.id.button_play:
				choose();
				break;
			case R.id.button_high:
				highScore();
				break;
			case R.id.button_more:
				more();
				break;

			case R.id.button_sound:
				// The button image tracks the sound preference, with sound02 meaning enabled. A
				// click writes the opposite value through setMusic and shows the matching image.
				if (Preference.isSoundEffortEnable(GameStartActivity.this)) {
					button_sound.setBackgroundResource(R.drawable.sound01);
					Preference.setMusic(GameStartActivity.this, false);

				} else {
					button_sound.setBackgroundResource(R.drawable.sound02);
					Preference.setMusic(GameStartActivity.this, true);

				}
				break;
				case R.id.button_share:
					// The asset is resolved to a file path on every click before sharing.
					String filePath = ShareFileUtil.getShareFileFromAsset(GameStartActivity.this, GameApplication.SHARE_FILE);
					ShareUtil.share(GameStartActivity.this, filePath);
					break;
			default:
				break;
			}

		}
	};

	private CloudMove _cloud;
	private Thread _cloudThread;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed = false;
		// Back exits the whole game instead of just this screen. Menu and home are reported as not
		// consumed and never reach the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			GameExitUtil.exitGame();
		} else if (keyCode != KeyEvent.KEYCODE_MENU
				&& keyCode != KeyEvent.KEYCODE_HOME) {
			consumed = super.onKeyDown(keyCode, event);
		}
		return consumed;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		GameUtils.initInstanceDelay(this);

		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Keeps the display awake while the menu is shown.
		window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.game_start);
		_cloud = (CloudMove) findViewById(R.id.game_cloud);

		initBtns();
		SoundManagerFactory.getInstance(this);

		AdController.loadAd(this);

		PromptUtil.fetch(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public void onResume() {
		super.onResume();
		_cloudThread = new Thread(new CloudInvalidateRunnable());
		_cloudThread.start();
	
	}

	public void onPause() {
		super.onPause();
		try {
			_cloudThread.interrupt();
			// join blocks until the redraw loop has ended, so no thread touches the cloud view
			// after the pause. The interrupt wakes the thread from its sleep at once.
			_cloudThread.join();
		} catch (InterruptedException e) {
		}

		// Cleared so that the next onResume starts a fresh thread.
		_cloudThread = null;

	}

	
	private void initBtns() {
		button_play = (Button) findViewById(R.id.button_play);
		button_play.setOnClickListener(_onClickListener);

		button_more = (Button) findViewById(R.id.button_more);
		button_more.setOnClickListener(_onClickListener);

		button_high = (Button) findViewById(R.id.button_high);
		button_high.setOnClickListener(_onClickListener);

		button_sound = (Button) findViewById(R.id.button_sound);

		button_sound.setOnClickListener(_onClickListener);

		button_share = (ImageView) findViewById(R.id.button_share);
		button_share.setOnClickListener(_onClickListener);

		if (Preference.isSoundEffortEnable(this)) {
			button_sound.setBackgroundResource(R.drawable.sound02);

		} else {
			button_sound.setBackgroundResource(R.drawable.sound01);

		}
	}

	private void highScore() {
		 Intent intent = new Intent(this, HighScoreActivity.class);
		 startActivity(intent);
	}

	private void choose() {
		 Intent intent = new Intent(this, StageSelectActivity.class);
		 startActivity(intent);
	}

	private void more() {
		MoreHelper.showMoreGames(this, AdController.INSTANCE);
	}

	class CloudInvalidateRunnable implements Runnable {
		public void run() {

			while (!Thread.currentThread().isInterrupted()) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					// sleep clears the interrupt flag when it throws, so the flag is set again to
					// make the while condition end the loop. One last invalidate is still posted.
					Thread.currentThread().interrupt();
				}

				_cloud.postInvalidate();
			}

		}

	}

}
