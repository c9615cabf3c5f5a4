/*
 * Loads the native library megjb when the application process starts.
 */
package com.melverio.game.forestman;

import android.app.Application;

public class CmGameApplication extends Application {
	@Override
	public void onCreate() {
		System.loadLibrary("megjb");
	}
}
