/*
 * Robolectric tests of the player activity. Each test opens main with a link or extras, follows it
 * to the player that main starts, and then drives views found by tag with clicks, taps, pinches,
 * key events and lifecycle calls. setUp resets App and gives every media source a fixed duration,
 * so timers, labels and completion can be checked by letting App idle for a number of
 * milliseconds. Whether media is playing is read from the MediaPlayer in the wrapper's private mp
 * field. open must run before any helper, since they all work on p; pauseAndCreateAgain swaps pc
 * and p for a new player so that restored state can be checked.
 */
package seven.zero.sap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.objects.SimpleExoPlayerWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
	/**
	 * The %20 is expected back as a space: tests check the title my movie.mp4 and build the
	 * screenshot's file name from it.
	 */
	static final String LINK = "https://media.test/dir/my%20movie.mp4";
	/**
	 * mc drives main; pc and p are the player that main starts, set by open and replaced by
	 * pauseAndCreateAgain.
	 */
	ActivityController<main> mc;
	ActivityController<player> pc;
	player p;

	@Before
	public void setUp() throws Exception {
		App.reset();
		// MediaInfo takes a duration and a preparation delay in milliseconds: long.mp4 lasts
		// 3725000 ms, which label2 shows as 1:02:05, every other source lasts 120000 ms, and none
		// waits to prepare. Tests that need other timings install their own provider after this
		// one.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(ds.equals(DataSource.toDataSource("https://media.test/long.mp4")) ? 3725000 : 120000, 0));
	}

	@SuppressWarnings("unchecked")
	void open(Intent in) throws Exception {
		mc = App.launch(main.class, in);
		pc = (ActivityController<player>) App.follow(mc);
		// Erasure defers the type check of the unchecked cast to this assignment, which throws
		// ClassCastException if main started another activity.
		p = pc.get();
	}

	void open(String link) throws Exception {
		open(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
	}

	<T extends View> T view(String name) {
		// Names are view tags; a tag that is not found gives null and then a NullPointerException
		// in the helpers.
		return p.getWindow().getDecorView().findViewWithTag(name);
	}

	String text(String name) {
		return ((TextView) view(name)).getText().toString();
	}

	void click(String name) {
		view(name).performClick();
		App.idle(10);
	}

	MediaPlayer mp() throws Exception {
		// The field is read reflectively by its name, so renaming mp in the wrapper breaks every
		// test that checks playback.
		Field f = SimpleExoPlayerWrapper.class.getDeclaredField("mp");
		f.setAccessible(true);
		return (MediaPlayer) f.get(p.exoPlayer);
	}

	boolean playing() throws Exception {
		return mp().isPlaying();
	}

	void touch(String name, int action, long downTime, long time) {
		view(name).dispatchTouchEvent(MotionEvent.obtain(downTime, time, action, 200, 130, 0));
	}

	void tap(String name) {
		long t = SystemClock.uptimeMillis();
		touch(name, MotionEvent.ACTION_DOWN, t, t);
		touch(name, MotionEvent.ACTION_UP, t, t + 50);
		// Waits 400 ms, past Android's default 300 ms double-tap timeout, so the press counts as a
		// single tap rather than the first half of a double tap.
		App.idle(400);
	}

	void doubleTap(String name) {
		long t = SystemClock.uptimeMillis();
		touch(name, MotionEvent.ACTION_DOWN, t, t);
		touch(name, MotionEvent.ACTION_UP, t, t + 50);
		// The second press starts 150 ms after the first, inside the 300 ms double-tap window.
		touch(name, MotionEvent.ACTION_DOWN, t + 150, t + 150);
		touch(name, MotionEvent.ACTION_UP, t + 150, t + 200);
		App.idle(10);
	}

	/** Two fingers move from span `from` to span `to` on uppanel. */
	void pinch(int from, int to) {
		long t = SystemClock.uptimeMillis();
		View v = view("uppanel");
		MotionEvent.PointerProperties[] pp = new MotionEvent.PointerProperties[2];
		MotionEvent.PointerCoords[] pc = new MotionEvent.PointerCoords[2];
		// Pointer actions carry the pointer index from bit 8 up, so 1 << 8 names the second
		// finger.
		int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN | 1 << 8, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
				MotionEvent.ACTION_POINTER_UP | 1 << 8, MotionEvent.ACTION_UP};
		for (int step = 0; step < actions.length; step++) {
			// For pinch(450, 200) the spans per step are 450, 450, 325, 200, 200, 200, and the
			// fingers sit at x = 240 ∓ span / 2: 15 and 465 at the start, 140 and 340 at the end.
			int span = step < 2 ? from : step == 2 ? (from + to) / 2 : to;
			// The first DOWN and the last UP report one pointer; the four middle events report
			// both.
			int n = step == 0 || step == 5 ? 1 : 2;
			for (int i = 0; i < 2; i++) {
				pp[i] = new MotionEvent.PointerProperties();
				pp[i].id = i;
				pc[i] = new MotionEvent.PointerCoords();
				pc[i].x = 240 + (i == 0 ? -span : span) / 2f;
				pc[i].y = 200;
			}
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 20, actions[step], n, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0));
		}
		App.idle(10);
	}

	@Test
	public void startPlaysTheLinkWithItsSettings() throws Exception {
		// A stored brightness of 0 must come out as window brightness 0.05 rather than 0; a stored
		// 80 gives 0.8 in volumeAndBrightness.
		Files.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "brightness").toPath(), "0".getBytes());
		open(LINK);
		assertTrue(playing());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, p.getRequestedOrientation());
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		assertEquals("my movie.mp4", p._title._gettext());
		assertFalse(view("quality").isEnabled());
		AudioManager am = (AudioManager) p.getSystemService(Context.AUDIO_SERVICE);
		assertEquals(am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), ((SeekBar) view("seekbar2")).getMax());
		assertEquals(0.05f, p.getWindow().getAttributes().screenBrightness, 0.001);
		assertFalse(view("pp").isSoundEffectsEnabled());
		// portrait: FIT without banner; LS_player hides the side bars
		assertEquals("FIT", p._simpleexoplayerview1.resizeMode);
		assertEquals(View.GONE, p.bannerAd.getObject().getVisibility());
		assertEquals(View.GONE, view("seekbar2").getVisibility());
		View bar = view("progressbar1");
		// The progress bar must be centred: its x is half the activity width minus half the bar
		// width.
		assertEquals(p._activity.getWidth() / 2 - bar.getLayoutParams().width / 2, ((AbsoluteLayout.LayoutParams) bar.getLayoutParams()).x);
	}

	@Test
	public void titleExtraAndHlsLink() throws Exception {
		// An upper-case .M3u8 extension must still play, and the title extra replaces the name
		// taken from the link.
		open(new Intent(Intent.ACTION_VIEW, Uri.parse("https://media.test/live/INDEX.M3u8")).putExtra("title", "Live"));
		assertEquals("Live", p._title._gettext());
		assertTrue(playing());
	}

	@Test
	public void positionTimerShowsTimesAndSeekBar() throws Exception {
		open("https://media.test/long.mp4");
		assertEquals("ready", main._playstate);
		App.idle(30000);
		assertEquals("00:30", text("label1"));
		assertEquals("1:02:05", text("label2"));
		// seekbar1 counts percent of the duration: 30 s of 3725 s is about 0.8 %, which rounds
		// down to 0.
		assertEquals(0, ((SeekBar) view("seekbar1")).getProgress());
		assertEquals("go", main._playstate);
	}

	@Test
	public void bufferingShowsProgressBar() throws Exception {
		// Every source takes 1500 ms to prepare, so the bar is shown at 1000 ms and gone at 2000
		// ms.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(120000, 1500));
		open(LINK);
		App.idle(1000);
		assertEquals(View.VISIBLE, view("progressbar1").getVisibility());
		App.idle(1000);
		assertEquals(View.GONE, view("progressbar1").getVisibility());
	}

	@Test
	public void playPauseByButtonAndDoubleTap() throws Exception {
		open(LINK);
		click("pp");
		assertFalse(playing());
		assertEquals("\uf04b", text("pp"));
		doubleTap("uppanel");
		assertTrue(playing());
		assertEquals("\uf04c", text("pp"));
	}

	@Test
	public void seekButtonsAndSeekBar() throws Exception {
		open(LINK);
		App.idle(30000);
		// Each button moves by 10 s: from 30 to 40, then back to 30.
		click("forword");
		assertEquals(40, p.exoPlayer.getPosition() / 1000);
		click("backword");
		assertEquals(30, p.exoPlayer.getPosition() / 1000);
		SeekBar bar = view("seekbar1");
		// The listener is called directly with fromUser true: 50 % of 120 s sets label1 to 01:00
		// at once, while the seek to 60 s lands only after the idle.
		shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 50, true);
		assertEquals("01:00", text("label1"));
		App.idle(10);
		assertEquals(60, p.exoPlayer.getPosition() / 1000);
	}

	@Test
	public void lockSwallowsKeysAndGestures() throws Exception {
		open(LINK);
		click("lock");
		assertEquals("\uf13e", text("lock"));
		assertEquals(View.GONE, view("controlpanel").getVisibility());
		// While locked, the double tap and the pinch change nothing: playback goes on, aspect.txt
		// keeps FILL, screenmode keeps its text, and Back leaves the player open.
		doubleTap("uppanel");
		pinch(450, 200);
		assertTrue(playing());
		assertEquals("FILL", MainTest.file("aspect.txt"));
		assertEquals("Normal", text("screenmode"));
		p.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		App.idle(10);
		assertFalse(p.isFinishing());
		click("lock");
		assertEquals("\uf023", text("lock"));
		assertEquals(View.VISIBLE, view("controlpanel").getVisibility());
	}

	@Test
	public void tapsShowAndHideControls() throws Exception {
		open(LINK);
		click("lock");
		click("lock");
		tap("controlpanel");
		assertEquals(View.GONE, view("controlpanel").getVisibility());
		assertEquals(View.GONE, view("lock").getVisibility());
		tap("uppanel");
		assertEquals(View.VISIBLE, view("controlpanel").getVisibility());
		assertEquals(View.VISIBLE, view("lock").getVisibility());
		// Clicking controlsbg at 3000 ms restarts the hide timer: the panel is still shown 3000 ms
		// later and gone 1100 ms after that, so the timeout lies between 3000 and 4100 ms.
		App.idle(3000);
		click("controlsbg");
		App.idle(3000);
		assertEquals(View.VISIBLE, view("controlpanel").getVisibility());
		App.idle(1100);
		assertEquals(View.GONE, view("controlpanel").getVisibility());
	}

	@Test
	public void aspectModesByButtonAndPinch() throws Exception {
		open(LINK);
		// Each click on mode steps through FIT, ZOOM and FILL and saves the choice to aspect.txt.
		click("mode");
		assertEquals("FIT", MainTest.file("aspect.txt"));
		click("mode");
		assertEquals("ZOOM", p._simpleexoplayerview1.resizeMode);
		click("mode");
		assertEquals("FILL", MainTest.file("aspect.txt"));
		// Fingers closing from 450 to 200 pixels switch to FIT and show the Normal label, hidden
		// again within 400 ms; opening from 200 to 450 switches to FILL with the Full label.
		pinch(450, 200);
		assertEquals("FIT", p._simpleexoplayerview1.resizeMode);
		assertEquals("Normal", text("screenmode"));
		assertEquals(View.VISIBLE, view("screenmode").getVisibility());
		App.idle(400);
		assertEquals(View.GONE, view("screenmode").getVisibility());
		pinch(200, 450);
		assertEquals("FILL", MainTest.file("aspect.txt"));
		assertEquals("Full", text("screenmode"));
	}

	@Test
	public void qualitySwitchKeepsPosition() throws Exception {
		mc = App.launch(main.class, new Intent().putExtra("one", "1").putExtra("title", "movie.mp4").putExtra("sd", MainTest.SD).putExtra("hd", MainTest.HD));
		MainTest.choose(0, -1);
		p = (player) App.follow(mc).get();
		assertEquals("HD", text("quality"));
		App.idle(20000);
		// Switching after 20 s moves to the SD link, puts SD before the title's extension and must
		// resume at 20 s or later.
		click("quality");
		assertEquals("SD", text("quality"));
		assertEquals(MainTest.SD, main._medialink);
		assertEquals("movieSD.mp4", p._title._gettext());
		App.idle(2500);
		assertTrue(p.exoPlayer.getPosition() >= 20000);
	}

	@Test
	public void restartPlaysFromZero() throws Exception {
		open(LINK);
		App.idle(5000);
		click("rot");
		App.idle(10);
		assertEquals(0, p.exoPlayer.getPosition() / 1000);
		assertTrue(playing());
	}

	@Test
	public void volumeAndBrightness() throws Exception {
		open(LINK);
		SeekBar volume = view("seekbar2"), light = view("seekbar3");
		// Volume progress sets the music stream volume one to one; brightness progress 80 becomes
		// window brightness 0.8 and is saved as the text 80; moving either bar hides the control
		// panel.
		shadowOf(volume).getOnSeekBarChangeListener().onProgressChanged(volume, 3, true);
		assertEquals(3, ((AudioManager) p.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC));
		shadowOf(light).getOnSeekBarChangeListener().onProgressChanged(light, 80, true);
		assertEquals(0.8f, p.getWindow().getAttributes().screenBrightness, 0.001);
		assertEquals("80", MainTest.file("brightness"));
		assertEquals(View.GONE, view("controlpanel").getVisibility());
	}

	@Test
	public void screenshotIsSaved() throws Exception {
		open(LINK);
		App.idle(3000);
		// A screenshot pauses playback, saves a JPEG named after the title and the position in ms,
		// shows a toast and then plays again.
		click("screenshoot");
		assertFalse(playing());
		App.idle(600);
		File shot = new File(Environment.getExternalStorageDirectory(), "Pictures/Screenshots/my movie.mp4" + p.exoPlayer.getPosition() + ".jpg");
		assertTrue(BitmapFactory.decodeFile(shot.getPath()) != null);
		assertEquals("Screenshoot Saved", ShadowToast.getTextOfLatestToast());
		assertTrue(playing());
	}

	@Test
	public void backButtonAndCompletionLeave() throws Exception {
		open(LINK);
		click("back");
		assertEquals("end", main._medialink);
		assertTrue(p.isFinishing());
		App.reset();
		open(LINK);
		// Idling 121000 ms runs past the 120000 ms duration: completion must show the ready
		// interstitial, which clears ready, then leave the same way as the back button.
		AdViewWrapper.InterstitialAdWrapper.ready = true;
		App.idle(121000);
		assertFalse(AdViewWrapper.InterstitialAdWrapper.ready);
		assertEquals("end", main._medialink);
		assertTrue(p.isFinishing());
	}

	@Test
	public void errorReconnects() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> {
			ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(120000, 0);
			// The player fails 2000 ms in; by 2100 ms it must have shown the toast, released the
			// failed MediaPlayer (state END) and started a new one that plays.
			info.scheduleErrorAtOffset(2000, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
			return info;
		});
		open(LINK);
		MediaPlayer first = mp();
		App.idle(2100);
		assertEquals("Failed reconnecting .. ", ShadowToast.getTextOfLatestToast());
		assertNotEquals(first, mp());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		assertTrue(playing());
	}

	@Test
	@Config(qualifiers = "land")
	public void resumeFollowsGlyphAndOrientation() throws Exception {
		open(LINK);
		assertEquals(View.VISIBLE, p.bannerAd.getObject().getVisibility());
		click("pp");
		// With the landscape qualifier the banner shows and FILL is used; a pause and resume after
		// pp must keep playback stopped.
		pc.pause().resume();
		App.idle(10);
		assertFalse(playing());
		assertEquals("FILL", p._simpleexoplayerview1.resizeMode);
		p.onWindowFocusChanged(true);
		App.idle(300);
		assertEquals(5894, p._activity.getObject().getSystemUiVisibility());
	}

	@Test
	public void takeScreenshotDrawsTheContent() throws Exception {
		open(LINK);
		Bitmap b = player.takeScreenshot(p);
		assertEquals(p._activity.getObject().getRootView().getWidth(), b.getWidth());
	}

	/** Pauses the player as when the user switches apps, then Android creates it again. */
	void pauseAndCreateAgain() {
		// Pause and stop, then start a new player from a plain intent, so whatever it shows must
		// come from saved state.
		pc.pause().stop();
		pc = App.launch(player.class, new Intent(RuntimeEnvironment.getApplication(), player.class));
		p = pc.get();
	}

	@Test
	public void stateComesBackAfterPause() throws Exception {
		open(LINK);
		App.idle(30000);
		click("pp");
		main._medialink = "https://media.test/other.mp4";
		pc.pause();
		// The link set before pause is what gets saved; changing the static afterwards checks that
		// the new player restores it rather than reading main.
		main._medialink = LINK;
		pauseAndCreateAgain();
		assertEquals("https://media.test/other.mp4", main._medialink);
		assertEquals(DataSource.toDataSource(main._medialink), shadowOf(mp()).getDataSource());
		assertEquals("\uf04b", text("pp"));
		assertEquals(30, p.exoPlayer.getPosition() / 1000);
		App.idle(10);
		assertFalse(playing());
	}

	@Test
	public void closedOrExpiredStateStartsFromZero() throws Exception {
		open(LINK);
		App.idle(30000);
		pc.pause().resume();
		// Back after a pause and resume counts as closing, so the next player starts at 0.
		p.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		App.idle(10);
		pauseAndCreateAgain();
		assertEquals(0, p.exoPlayer.getPosition() / 1000);
		App.idle(30000);
		pc.pause();
		File state = new File(RuntimeEnvironment.getApplication().getFilesDir(), "player.state.txt");
		Properties saved = new Properties();
		saved.load(new FileReader(state));
		// The saved time is moved 60 minutes back so that the state counts as expired, and the
		// next player again starts at 0.
		saved.setProperty("time", String.valueOf(System.currentTimeMillis() - 60 * 60000L));
		saved.store(new FileWriter(state), null);
		pauseAndCreateAgain();
		assertEquals(0, p.exoPlayer.getPosition() / 1000);
	}

	@Test
	public void savedSettingsOutliveTheProcess() throws Exception {
		// Only settings written by _savesettings survive _process_globals; an unsaved key reads
		// back as the empty string.
		statemanager._setsetting(null, "kept", "1");
		statemanager._savesettings(null);
		statemanager._setsetting(null, "lost", "2");
		statemanager._process_globals();
		assertEquals("1", statemanager._getsetting(null, "kept"));
		assertEquals("", statemanager._getsetting(null, "lost"));
	}
}
