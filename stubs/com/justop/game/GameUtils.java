/* Stand-in for com.justop.game's GameUtils, outside code that can't be had: it keeps the menu for GameExitUtil. */
package com.justop.game;

import android.app.Activity;

public class GameUtils {

	static Activity _activity;

	public static void initInstanceDelay(Activity activity) {
		_activity = activity;
	}
}
