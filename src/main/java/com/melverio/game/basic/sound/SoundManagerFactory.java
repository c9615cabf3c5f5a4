/*
 * Hands out one shared SoundManager on the application context, rebuilding it only when a
 * different application context arrives, so repeated calls reuse the loaded sounds.
 */
package com.melverio.game.basic.sound;

import android.content.Context;

public class SoundManagerFactory {

	private static SoundManager _instance;

	public static synchronized SoundManager getInstance(Context context) {
		Context app = context.getApplicationContext();
		if (_instance == null || _instance._context != app) {
			_instance = new SoundManager(app);
		}
		return _instance;
	}
}
