/*
 * End-of-stage screen. It reads the level, raw score, remaining lives and success flag from the
 * launching intent, computes a total with bonuses, stores the best score and unlock state in
 * Preference, and shows the stage title, total and stars. Its buttons replay the stage, go on to
 * the next one, list more games or share the raw score. Replay and next start GameActivity with a
 * level extra and close this screen. A share prompt is also shown when the screen opens.
 */
package com.melverio.game.forestman;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melverio.api.promptclient.more.MoreHelper;
import com.melverio.api.promptclient.prompt.PromptUtil;
import com.melverio.api.promptclient.util.ShareFileUtil;
import com.melverio.api.promptclient.util.ShareMsgType;
import com.melverio.api.promptclient.util.ShareUtil;
import com.melverio.game.basic.BitmapRes;
import com.melverio.game.basic.sound.SoundManager;
import com.melverio.game.basic.sound.SoundManagerFactory;
import com.melverio.game.forestman.global.AdController;
import com.melverio.game.forestman.global.CustomizeFontMgr;
import com.melverio.game.forestman.global.Preference;

public class GameStopActivity extends Activity {

	/**
	 * One title image per stage. The index is level minus one, so valid levels are 1 to 8.
	 */
	private static final int STAGE_TITLE_IDS[] = new int[] {
			R.drawable.gameover_stage1, R.drawable.gameover_stage2,
			R.drawable.gameover_stage3, R.drawable.gameover_stage4,
			R.drawable.gameover_stage5, R.drawable.gameover_stage6,
			R.drawable.gameover_stage7, R.drawable.gameover_stage8 };

	private long _score;
	private long _totalScore;
	private int _life;

	private int _level;
	private boolean _success;
	private Button button_again;
	private Button button_more;
	private Button button_next;
	private ImageView button_share;
	private CustomizeFontMgr _font;
	private Bitmap _victory;

	private TextView scoreNumView;
	private ScoreStar scoreStarView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		_font = new CustomizeFontMgr();
		_font.init(this, "Decade.ttf");

		_victory = BitmapRes.load(getResources(), R.drawable.victory);
		Bundle bundle = getIntent().getExtras();
		_level = bundle.getInt("level");
		_score = bundle.getLong("Score");
		// Each remaining life is worth 10000 points.
		_life = bundle.getInt("Life") * 10000;
		_success = bundle.getBoolean("success");
		// On success the incoming level is reduced by one before use, while the lock preference
		// receives the original value. For example, level 4 becomes 3, and 4 is passed to setLock.
		if (_success) {
			_level -= 1;
			Preference.setLock(this, _level+1);
		}
		// The total is the raw score plus the life bonus plus 20000 on success. Score 1500 with 3
		// lives and success gives 1500 + 30000 + 20000 = 51500.
		_totalScore = (_score + _life + (_success ? 20000 : 0));
		setContentView(R.layout.game_stop);
		init();
		
		AdController.loadAd(this);
		String filePath = ShareFileUtil.getShareFileFromAsset(this, GameApplication.SHARE_FILE);
		// The prompt carries the raw score, not the total shown on screen.
		PromptUtil.show(this, true, ShareMsgType.Score, String.valueOf(_score), null, filePath);
		
	}

	private void init() {

		// The best score is recorded per level using the total, each time the screen is created.
		Preference.setBest(this, _totalScore, _level);

		_font.setFont(this);

		ImageView stageView = (ImageView) findViewById(R.id.stage_title);
		stageView.setImageResource(STAGE_TITLE_IDS[_level - 1]);

		scoreNumView = (TextView) findViewById(R.id.score_num);
		scoreNumView.setText("Score: " + _totalScore);

		scoreStarView = (ScoreStar) findViewById(R.id.score_star);
		scoreStarView.setData(_level, _totalScore);

		button_again = (Button) findViewById(R.id.button_again);
		button_next = (Button) findViewById(R.id.button_next);
		button_more = (Button) findViewById(R.id.button_more);
		button_share = (ImageView) findViewById(R.id.button_share);

		// A next button is offered only after a success below stage 8, the last entry in
		// STAGE_TITLE_IDS. The two placeholder views are shown or hidden together with it.
		if (_success && (_level < 8)) {
			button_next.setVisibility(View.VISIBLE);
			button_next.setOnClickListener(_onClickListener);
			findViewById(R.id.placeholder1).setVisibility(View.VISIBLE);
			findViewById(R.id.placeholder2).setVisibility(View.VISIBLE);
		} else {
			button_next.setVisibility(View.GONE);
			findViewById(R.id.placeholder1).setVisibility(View.GONE);
			findViewById(R.id.placeholder2).setVisibility(View.GONE);
		}
		button_again.setOnClickListener(_onClickListener);
		button_more.setOnClickListener(_onClickListener);
		button_share.setOnClickListener(_onClickListener);

		if (_success) {
			ImageView image = (ImageView) findViewById(R.id.image);
			image.setImageBitmap(_victory);
		}
	}

	private View.OnClickListener _onClickListener = new View.OnClickListener() {

		public void onClick(View v) {

			SoundManagerFactory.getInstance(GameStopActivity.this)
					.playSoundEffect(SoundManager.Type.music_button);

			switch (v.getId()) {
			case R.id.button_again:
				play(_level);
				break;
			case R.id.button_next:
				// This case is reachable only when the next button was made visible, so level + 1
				// is at most 8.
				play(_level + 1);
				break;
			case R.id.button_more:
				more();
				break;
			case R.id.button_share:
				String filePath = ShareFileUtil.getShareFileFromAsset(GameStopActivity.this, GameApplication.SHARE_FILE);
				ShareUtil.share(GameStopActivity.this, String.valueOf(_score), null,
						ShareMsgType.Score, filePath);
				break;
				
			}

		}
	};

	private void play(int level) {

		Intent intent = new Intent(this, GameActivity.class);

		Bundle bundle = new Bundle();
		bundle.putInt("level", level);
		intent.putExtras(bundle);

		startActivity(intent);

		SoundManagerFactory.getInstance(this).playSoundEffect(
				SoundManager.Type.music_start);
		// Finishing removes this result screen from the back stack, so leaving the game does not
		// return to it.
		finish();
	}

	private void more() {
		MoreHelper.showMoreGames(this, AdController.INSTANCE);
	}

}
