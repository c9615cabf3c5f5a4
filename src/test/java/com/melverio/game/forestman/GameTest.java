/*
 * Drives the game's screens under Robolectric: it builds activities, clicks views by id, reads the
 * next started intent, and checks Preference, the shared SoundPool, drawn canvases and what a
 * local HTTP server feeds PromptUtil.fetch. Each test gets a fresh menu from the field
 * initializer.
 */
package com.melverio.game.forestman;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.media.SoundPool;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melverio.api.promptclient.prompt.PromptUtil;
import com.melverio.api.promptclient.prompt.RecommendActivity;
import com.melverio.game.basic.sound.SoundManagerFactory;
import com.melverio.game.forestman.global.Preference;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	private final GameStartActivity menu = start(GameStartActivity.class, null);
	private HttpServer server;

	private static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static Intent click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String draw(View view) {
		Canvas canvas = new Canvas();
		view.draw(canvas);
		// The shadow canvas records draw calls as text, which the tests compare or count.
		return shadowOf(canvas).getDescription();
	}

	/** Serves stubs/moreapps on loopback when asked, then fetches. */
	private void fetch(boolean serve) throws Exception {
		if (serve) {
			// Port 0 takes a free port, read back for the property below.
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/", exchange -> {
				exchange.sendResponseHeaders(200, 0);
				Files.copy(Paths.get("stubs/moreapps" + exchange.getRequestURI().getPath()), exchange.getResponseBody());
				exchange.close();
			});
			server.start();
			// The property stays set after this call, so a later fetch(false) still aims at this
			// server even once it is stopped.
			System.setProperty("promptclient.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/games/");
		}
		PromptUtil.fetch(menu);
		// Joins every live thread named fetch, as PromptUtil names its thread, so the record is
		// committed before asserting.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getName().equals("fetch")) {
				thread.join();
			}
		}
	}

	@After
	public void stopServer() {
		if (server != null) {
			server.stop(0);
		}
	}

	@Test
	public void backExitsTheGame() {
		menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(menu.isFinishing());
	}

	@Test
	public void cloudDrifts() {
		assertNotEquals(draw(menu.findViewById(R.id.game_cloud)), draw(menu.findViewById(R.id.game_cloud)));
	}

	@Test
	public void soundButtonSwitchesButtonSoundsOffAndOn() {
		// The private pool of the shared SoundManager, so plays from any button can be checked.
		SoundPool pool = ReflectionHelpers.getField(SoundManagerFactory.getInstance(menu), "_pool");
		click(menu, R.id.button_sound);
		assertEquals(R.drawable.sound01, shadowOf(menu.findViewById(R.id.button_sound).getBackground()).getCreatedFromResId());
		shadowOf(pool).clearPlayed();
		click(menu, R.id.button_sound);
		// The second click plays no music_button, yet switches sound back on, as the high-score
		// click then plays it.
		assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.music_button));
		click(menu, R.id.button_high);
		assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.music_button));
	}

	@Test
	public void shareSendsTheImage() {
		Intent send = click(menu, R.id.button_share).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(menu.getString(R.string.share_msg), send.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);
	}

	@Test
	public void highScoresKeepEachStagesBest() {
		Preference.setBest(menu, 45000, 2);
		// The lower total is ignored, so stage 2 keeps 45000 and unplayed stage 1 shows 0.
		Preference.setBest(menu, 100, 2);
		Activity high = start(HighScoreActivity.class, click(menu, R.id.button_high));
		assertEquals("Stage 1: 0, Stage 2: 45000", text(high, 1) + ", " + text(high, 2));
	}

	@Test
	public void stageSelectOffersUnlockedStages() {
		Preference.setLock(menu, 3);
		// The lower lock is ignored, so stages up to 3 are enabled and stage 4 is not.
		Preference.setLock(menu, 2);
		Activity select = start(StageSelectActivity.class, click(menu, R.id.button_play));
		assertFalse(select.findViewById(4).isEnabled());
		Intent game = click(select, 3);
		assertEquals(".GameActivity 3", game.getComponent().getShortClassName() + " " + game.getIntExtra("level", 0));
	}

	/** Plays stage 2, the target filling the view: true hits it, false misses. */
	private String play(boolean... taps) {
		GameActivity game = start(GameActivity.class, new Intent().putExtra("level", 2));
		View stage = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		// At 64 by 64 a tap at x 10 is on the target and x 100 off the view; a target at least
		// that big stays at the origin after hits, as the bound becomes nextInt(1).
		stage.layout(0, 0, 64, 64);
		for (boolean hit : taps) {
			stage.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, hit ? 10 : 100, 10, 0));
		}
		Intent result = shadowOf(game).getNextStartedActivity();
		return result.getComponent().getShortClassName() + " " + result.getIntExtra("level", 0) + " "
				+ result.getLongExtra("Score", 0) + " " + result.getIntExtra("Life", 9) + " "
				+ result.getBooleanExtra("success", false);
	}

	@Test
	public void stageWonAndLost() {
		// Level 2 needs 7 hits: one miss and seven hits win at 3500 with 2 lives, next level 3;
		// one hit then three misses lose at 500, level 2, life 0.
		assertEquals(".GameStopActivity 3 3500 2 true", play(true, false, true, true, true, true, true, true));
		assertEquals(".GameStopActivity 2 500 0 false", play(true, false, false, false));
	}

	private GameStopActivity result(int level, long score, int life, boolean success, String shown) {
		GameStopActivity stop = start(GameStopActivity.class, new Intent().putExtra("level", level)
				.putExtra("Score", score).putExtra("Life", life).putExtra("success", success));
		// With no stored recommendation the result screen shares at start, so its first started
		// intent is the chooser.
		Intent share = shadowOf(stop).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("I scored " + score + " in Forest Man!", share.getStringExtra(Intent.EXTRA_TEXT));
		// Counts star followed by a non-word character, which skips star_empty at its underscore,
		// giving the filled stars.
		assertEquals(shown, text(stop, R.id.score_num) + " " + (draw(stop.findViewById(R.id.score_star)).split("star\\b", -1).length - 1));
		return stop;
	}

	@Test
	public void resultAfterWinAndLoss() {
		// A win at 25000 with 2 lives should show 65000 and 3 stars, as 65000 / 15000 = 4 is
		// capped; the loss shows 29000 and 1 star.
		GameStopActivity won = result(3, 25000, 2, true, "Score: 65000 3");
		// The level extra already names the next stage, so Next starts stage 3.
		assertEquals(3, click(won, R.id.button_next).getIntExtra("level", 0));
		assertTrue(won.isFinishing());
		assertNotNull(click(won, R.id.button_share));
		GameStopActivity lost = result(2, 29000, 0, false, "Score: 29000 1");
		assertEquals(View.GONE, lost.findViewById(R.id.button_next).getVisibility());
		assertEquals(2, click(lost, R.id.button_again).getIntExtra("level", 0));
		// The win unlocked stage 3 and stored 65000 as best of stage 2, the stage played; the loss
		// at 29000 did not replace it.
		assertEquals("3 65000", Preference.getLock(lost) + " " + Preference.getBest(lost, 2));
	}

	@Test
	public void failedFetchKeepsTheFetchedRecommendation() throws Exception {
		fetch(true);
		server.stop(0);
		// This fetch fails against the stopped server and must leave the first saved record in
		// place.
		fetch(false);
		RecommendActivity screen = start(RecommendActivity.class, null);
		assertEquals("Cave Runner: Dig through the caves.", text(screen, R.id.r_dlg_title) + ": " + text(screen, R.id.r_dlg_desc));
	}

	@Test
	public void recommendationDownloadOpensLinkAndCancelCloses() throws Exception {
		fetch(true);
		RecommendActivity screen = start(RecommendActivity.class, null);
		assertEquals("market://details?id=example.caverunner", click(screen, R.id.r_dlg_download).getDataString());
		assertTrue(screen.isFinishing());
		screen = start(RecommendActivity.class, null);
		click(screen, R.id.r_dlg_cancel);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void moreAndResultPromptOpenTheStoredRecommendation() throws Exception {
		// With nothing fetched, more starts no activity and falls back to AdController, seen in
		// its log.
		assertNull(click(menu, R.id.button_more));
		assertTrue(ShadowLog.getLogsForTag("AdController").stream().anyMatch(log -> log.msg.startsWith("more games")));
		fetch(true);
		String recommend = RecommendActivity.class.getName();
		assertEquals(recommend, click(menu, R.id.button_more).getComponent().getClassName());
		// Once a recommendation is stored, the result screen opens it at start instead of sharing.
		GameStopActivity stop = start(GameStopActivity.class, new Intent().putExtra("level", 1));
		assertEquals(recommend, shadowOf(stop).getNextStartedActivity().getComponent().getClassName());
	}
}
