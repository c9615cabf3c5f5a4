/*
 * Starts the activity the manifest marks as the launcher entry, as a home screen would, then
 * prints its class name and each touchable Button's text; it asserts nothing.
 */
package com.melverio.game.forestman;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the game as the launcher does and prints the screen that comes up with its buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Asks the package manager for this package's MAIN and LAUNCHER activity.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().get();
		System.out.println("Screen: " + screen.getClass().getSimpleName());
		// getTouchables covers the whole window, so buttons in any layout are found.
		for (View view : screen.getWindow().getDecorView().getTouchables()) {
			if (view instanceof Button) {
				System.out.println("Button: " + ((Button) view).getText());
			}
		}
	}
}
