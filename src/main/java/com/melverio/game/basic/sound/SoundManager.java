/*
 * Loads every Type's sound into one SoundPool when built and plays it by ordinal; the sound
 * setting is read on each play, so a switch applies at once.
 */
package com.melverio.game.basic.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.melverio.game.forestman.global.Preference;

/** Plays the res/raw sound named as the type, while sound is on. */
public class SoundManager {

	public enum Type {
		music_button, music_start
	}

	final Context _context;
	private final SoundPool _pool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
	/**
	 * Sound ids returned by load, indexed by Type ordinal.
	 */
	private final int[] _sounds = new int[Type.values().length];

	SoundManager(Context context) {
		_context = context;
		for (Type type : Type.values()) {
			_sounds[type.ordinal()] = _pool.load(context, context.getResources()
					.getIdentifier(type.name(), "raw", context.getPackageName()), 1);
		}
	}

	public void playSoundEffect(Type type) {
		if (Preference.isSoundEffortEnable(_context)) {
			// Full volume on both sides, priority 0, no loop, normal rate.
			_pool.play(_sounds[type.ordinal()], 1, 1, 0, 0, 1);
		}
	}
}
