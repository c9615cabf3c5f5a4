/* Stand-in for com.justop.game's GameExitUtil, outside code that can't be had: it finishes the menu, which ends the game. */
package com.justop.game;

public class GameExitUtil {

	public static void exitGame() {
		GameUtils._activity.finish();
	}
}
