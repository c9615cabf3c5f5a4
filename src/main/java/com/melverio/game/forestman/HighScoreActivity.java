/*
 * Lists the rows built by row in a vertical layout; subclasses override row to keep the layout and
 * ids.
 */
package com.melverio.game.forestman;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melverio.game.forestman.global.Preference;

/** A row per stage, 1 to 8, with its best total. */
public class HighScoreActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout list = new LinearLayout(this);
		list.setOrientation(LinearLayout.VERTICAL);
		for (int level = 1; level <= 8; level++) {
			TextView row = row(level);
			// The id is the stage number, which StageSelectActivity's clicks and the tests read
			// back.
			row.setId(level);
			list.addView(row);
		}
		setContentView(list);
	}

	TextView row(int level) {
		TextView row = new TextView(this);
		row.setText("Stage " + level + ": " + Preference.getBest(this, level));
		return row;
	}
}
