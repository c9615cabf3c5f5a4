/*
 * Reuses HighScoreActivity's list with buttons in place of text rows, and starts GameActivity at
 * the clicked stage.
 */
package com.melverio.game.forestman;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melverio.game.basic.sound.SoundManager;
import com.melverio.game.basic.sound.SoundManagerFactory;
import com.melverio.game.forestman.global.Preference;

/** The stage rows as buttons; those above the highest unlocked stage are disabled. */
public class StageSelectActivity extends HighScoreActivity implements View.OnClickListener {

	@Override
	TextView row(int level) {
		Button button = new Button(this);
		button.setText("Stage " + level);
		// e.g. lock 3 enables stages 1 to 3.
		button.setEnabled(level <= Preference.getLock(this));
		button.setOnClickListener(this);
		return button;
	}

	public void onClick(View v) {
		Intent intent = new Intent(this, GameActivity.class);
		// The button id is the stage number, set in HighScoreActivity.onCreate.
		intent.putExtra("level", v.getId());
		startActivity(intent);
		SoundManagerFactory.getInstance(this).playSoundEffect(SoundManager.Type.music_start);
		// Finishing after the start means back from the stage skips this list.
		finish();
	}
}
