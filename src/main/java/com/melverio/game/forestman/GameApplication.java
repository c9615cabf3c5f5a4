/*
 * Loads the native library megjb at process start and names the asset image used for sharing.
 */
package com.melverio.game.forestman;

import android.app.Application;

public class GameApplication extends Application {
	
	public static final String SHARE_FILE = "share.jpg";

	@Override
	public void onCreate() {
		System.loadLibrary("megjb");
		super.onCreate();
	}
	
}
