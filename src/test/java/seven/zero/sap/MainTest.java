/*
 * Robolectric tests of the main activity cover three ways in: the launcher, an opened or shared
 * link, and an offer intent carrying a title plus SD and HD links. They also cover where each
 * choice leads: the player, an external player, the download service or a share chooser. setUp
 * resets the statics and gives every media source a 120000 ms length with no preparation delay.
 * The helpers build launch intents, click through dialogs and read files in the app's files
 * directory.
 */
package seven.zero.sap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import anywheresoftware.b4a.admobwrapper.AdViewWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	/**
	 * Two different links let a test tell from main._medialink which quality was picked.
	 */
	static final String HD = "https://media.test/movie.mp4", SD = "https://media.test/movieSD.mp4";

	@Before
	public void setUp() throws Exception {
		App.reset();
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(120000, 0));
	}

	static String file(String name) throws Exception {
		// Throws if the file does not exist, so a default that was never written fails the test
		// instead of comparing as empty.
		return new String(Files.readAllBytes(new File(RuntimeEnvironment.getApplication().getFilesDir(), name).toPath()));
	}

	static ActivityController<main> launcher() {
		return App.launch(main.class, new Intent(Intent.ACTION_MAIN));
	}

	static ActivityController<main> offer() {
		// The tests expect one, together with title, sd and hd, to make main show the choice list
		// instead of the link field.
		Intent in = new Intent(Intent.ACTION_MAIN).putExtra("one", "1").putExtra("title", "Movie").putExtra("sd", SD).putExtra("hd", HD);
		return App.launch(main.class, in);
	}

	/** Picks a choice of the list, then a button of the HD / SD box. */
	static void choose(int item, int button) {
		// Item positions used below: 0 plays in the app, 1 opens an external player, 2 starts the
		// download service, 3 shares the link. In the HD/SD box, positive picks HD, negative picks
		// SD, and neutral finishes main.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		// Each click is followed by a short idle, so the dialog result posted to the main looper
		// is handled before the next step.
		App.idle(10);
		App.dialog().getButton(button).performClick();
		App.idle(10);
	}

	static Intent nextStarted() {
		// getNextStartedActivity also removes the intent from the queue, so a second call returns
		// the next one or null.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void startShowsFieldAndCentredButtonAndWritesDefaults() throws Exception {
		// Deleting aspect.txt first ensures main writes the default itself during this launch.
		new File(RuntimeEnvironment.getApplication().getFilesDir(), "aspect.txt").delete();
		main m = launcher().get();
		View button = m.getWindow().getDecorView().findViewWithTag("button1");
		View field = m.getWindow().getDecorView().findViewWithTag("b4xfloattextfield1");
		assertTrue(button.isShown() && field.isShown());
		// Centring check. For example, a 320-pixel-wide activity and a 200-pixel button give a
		// left edge of 320/2 − 200/2 = 60.
		assertEquals(m._activity.getWidth() / 2 - button.getLayoutParams().width / 2, button.getLeft());
		assertEquals("FILL", file("aspect.txt"));
		assertEquals("25", file("subsize"));
		assertEquals("-1", file("subclr"));
		assertEquals("-16777216", file("subclrout"));
		assertEquals("off", file("swd"));
	}

	@Test
	public void existingAspectIsKept() throws Exception {
		// A value already on disk must survive start-up, unlike the defaults that are written only
		// when the file is absent.
		Files.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "aspect.txt").toPath(), "ZOOM".getBytes());
		launcher();
		assertEquals("ZOOM", file("aspect.txt"));
	}

	@Test
	public void typedLinkPlays() {
		main m = launcher().get();
		ViewGroup field = m.getWindow().getDecorView().findViewWithTag("b4xfloattextfield1");
		((EditText) field.getChildAt(0)).setText(HD);
		m.getWindow().getDecorView().findViewWithTag("button1").performClick();
		// Clicking reads the typed link into main._medialink before the player is started.
		assertEquals(HD, main._medialink);
		assertEquals(player.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void emptyLinkShowsMessage() {
		main m = launcher().get();
		m.getWindow().getDecorView().findViewWithTag("button1").performClick();
		assertEquals("You have to type a link first to play", shadowOf(App.dialog()).getMessage().toString());
		// With no link typed, nothing may be queued to start.
		assertNull(nextStarted());
	}

	@Test
	public void linkFromAnotherAppPlays() {
		App.launch(main.class, new Intent(Intent.ACTION_VIEW, Uri.parse(HD)).putExtra("title", "Movie"));
		assertEquals("Movie", main._title);
		assertEquals("", main._subtitle);
		assertEquals(HD, main._medialink);
		assertEquals("ready", main._playstate);
		assertEquals(player.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void fileManagerPathMapsToExternalStorage() throws Exception {
		// A content URI under files/external_root maps to the external storage path. Without a
		// title extra, _title holds the text null.
		App.launch(main.class, new Intent(Intent.ACTION_VIEW, Uri.parse("content://files/external_root/Movies/a.mp4")).putExtra("subs", "a.srt"));
		assertEquals("/storage/emulated/0/Movies/a.mp4", main._medialink);
		assertEquals("a.srt", main._subtitle);
		assertEquals("null", main._title);

		App.reset();
		// Any other content URI is kept unchanged as the media link.
		String other = "content://com.android.providers.media.documents/document/video%3A12";
		App.launch(main.class, new Intent(Intent.ACTION_VIEW, Uri.parse(other)));
		assertEquals(other, main._medialink);
	}

	@Test
	public void offerPlaysHdOrSdOrCancels() throws Exception {
		offer();
		choose(0, AlertDialog.BUTTON_POSITIVE);
		assertEquals(HD, main._medialink);
		assertEquals(player.class.getName(), nextStarted().getComponent().getClassName());

		App.reset();
		offer();
		// The negative button picks SD and still leads to the player with the ready play state.
		choose(0, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(SD, main._medialink);
		assertEquals("ready", main._playstate);
		assertEquals(player.class.getName(), nextStarted().getComponent().getClassName());

		App.reset();
		main m = offer().get();
		choose(0, AlertDialog.BUTTON_NEUTRAL);
		// The neutral button finishes main without starting anything.
		assertTrue(m.isFinishing());
		assertNull(nextStarted());
	}

	@Test
	public void offerExternalPlayer() {
		main m = offer().get();
		choose(1, AlertDialog.BUTTON_POSITIVE);
		// The external player is started for a result, so it is read from the activity's shadow
		// and not from the application's queue.
		Intent in = shadowOf(m).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_VIEW, in.getAction());
		assertEquals(HD, in.getDataString());
		assertEquals("video/mp4", in.getType());
		assertEquals("Movie", in.getStringExtra("title"));
		assertTrue(m.isFinishing());
	}

	@Test
	public void offerDownload() {
		main m = offer().get();
		choose(2, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(SD, main._medialink);
		// The service is started for the SD link because the negative button was pressed.
		assertEquals(downloaderservice.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
		assertTrue(m.isFinishing());
	}

	@Test
	public void offerExternalDownload() {
		main m = offer().get();
		choose(3, AlertDialog.BUTTON_POSITIVE);
		Intent chooser = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("Movie", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(HD, send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("Movie", send.getStringExtra("title"));
		assertTrue(m.isFinishing());
	}

	@Test
	public void cancellingTheListFinishes() {
		main m = offer().get();
		// Dismissing the list without choosing must also finish main.
		App.dialog().cancel();
		App.idle(10);
		assertTrue(m.isFinishing());
	}

	@Test
	public void readyInterstitialShowsFirstThenTheList() {
		AdViewWrapper.InterstitialAdWrapper.ready = true;
		offer();
		// Exactly one dialog is shown at this point, and choosing from it still works while an
		// interstitial is ready.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		choose(0, AlertDialog.BUTTON_POSITIVE);
		assertEquals(HD, main._medialink);
	}

	@Test
	public void backKeyShowsInterstitialElseFinishes() {
		main m = launcher().get();
		AdViewWrapper.InterstitialAdWrapper.ready = true;
		// The first back press, with an ad ready, uses up the ad and leaves main open. The second,
		// with none ready, finishes main.
		m.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		App.idle(10);
		assertFalse(m.isFinishing());
		assertFalse(AdViewWrapper.InterstitialAdWrapper.ready);
		m.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		App.idle(10);
		assertTrue(m.isFinishing());
	}

	@Test
	public void returnFromPlayerFinishesMain() throws Exception {
		// The flow under test: main starts the player, and back in the player sets the link to
		// end. When main resumes after no activity is visible, it clears the link and finishes.
		ActivityController<main> mc = App.launch(main.class, new Intent(Intent.ACTION_VIEW, Uri.parse(HD)));
		assertTrue(main.isAnyActivityVisible());
		ActivityController<?> pc = App.follow(mc);
		assertTrue(main.isAnyActivityVisible());
		pc.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		App.idle(10);
		assertEquals("end", main._medialink);
		pc.pause();
		// Once the player pauses while main is stopped, no activity counts as visible.
		assertFalse(main.isAnyActivityVisible());
		mc.restart().resume();
		App.idle(10);
		assertEquals("", main._medialink);
		assertTrue(mc.get().isFinishing());
	}
}
