/*
 * Keeps the game's settings in the private forestman preferences: the sound flag, the highest
 * unlocked stage, and a best total per stage under keys such as best2. Setters of lock and best
 * only raise the stored value.
 */
package com.melverio.game.forestman.global;

import android.content.Context;
import android.content.SharedPreferences;

public class Preference {

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("forestman", Context.MODE_PRIVATE);
	}

	public static boolean isSoundEffortEnable(Context context) {
		// Sound stays on until first switched off.
		return prefs(context).getBoolean("music", true);
	}

	public static void setMusic(Context context, boolean enable) {
		prefs(context).edit().putBoolean("music", enable).commit();
	}

	/** The highest unlocked stage; stage 1 is open from the start. */
	public static int getLock(Context context) {
		return prefs(context).getInt("lock", 1);
	}

	public static void setLock(Context context, int level) {
		// e.g. setLock 3 then 2 leaves 3.
		if (level > getLock(context)) {
			prefs(context).edit().putInt("lock", level).commit();
		}
	}

	public static long getBest(Context context, int level) {
		// Stages never scored read 0.
		return prefs(context).getLong("best" + level, 0);
	}

	public static void setBest(Context context, long total, int level) {
		if (total > getBest(context, level)) {
			prefs(context).edit().putLong("best" + level, total).commit();
		}
	}
}
