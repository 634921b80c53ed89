/*
 * Runs the app once under Robolectric rather than checking it. It builds an intent from a system
 * property, launches main and follows each activity started in turn to the last one. It lets that
 * activity run for 2 s, prints App's texts for it, and renders its window, plus any dialog on top,
 * into one PNG.
 */
package seven.zero.sap;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;

/**
 * The start command (see README): runs main as the launcher would, or with the intent given in
 * -Dstart.intent (a link, or one=..,title=..,sd=..,hd=..), prints the texts on screen and saves a
 * picture of it as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		App.reset();
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(90000, 500));
		String given = System.getProperty("start.intent", "");
		Intent in = new Intent(Intent.ACTION_MAIN);
		// Any = turns the property into extras split at commas, each at its first =, so title=a=b
		// gives title a=b; a pair without = makes substring throw.
		if (given.contains("=")) {
			for (String pair : given.split(","))
				in.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
		} else if (!given.isEmpty()) {
			in = new Intent(Intent.ACTION_VIEW, Uri.parse(given));
		}
		ActivityController<? extends Activity> shown = App.launch(main.class, in);
		// follow returns null once the shown activity has started nothing further.
		for (ActivityController<? extends Activity> next; (next = App.follow(shown)) != null; )
			shown = next;
		App.idle(2000);
		Activity a = shown.get();
		System.out.println("== " + a.getClass().getSimpleName() + " shows:");
		for (String t : App.texts(a))
			System.out.println("  " + t);
		View root = a.getWindow().getDecorView();
		// Width and height are at least 1 pixel, since createBitmap throws on a zero size.
		Bitmap picture = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(picture);
		root.draw(canvas);
		if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
			View top = ShadowDialog.getLatestDialog().getWindow().getDecorView();
			// A dialog has its own window outside the decor view, so it is drawn over the picture,
			// centred by half the size difference on each axis.
			canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
			top.draw(canvas);
		}
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== picture: target/screen.png");
	}
}
