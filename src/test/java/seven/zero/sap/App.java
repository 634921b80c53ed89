/*
 * reset clears the activities' statics, the interstitial flag and the recorded message boxes, so
 * tests don't see each other's state. launch builds an activity through its full start, then runs
 * the main looper for 100 ms. follow starts whichever activity the app requested next. texts walks
 * the visible views of the activity and of any showing dialog. The main looper only advances
 * inside idle, so posted work such as job completions runs there.
 */
package seven.zero.sap;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

/** Does the host's part for tests and the start: launches activities as Android would and lets them run. */
public class App {
	/** Clears the modules' statics, so that each test starts the app anew. */
	public static void reset() throws Exception {
		// Both activity classes have the same fields cleared. If either class lacks one of these
		// fields, getDeclaredField throws and the test setup fails.
		for (Class<?> c : new Class<?>[] {main.class, player.class}) {
			for (String f : new String[] {"mostCurrent", "processBA", "previousOne"})
				set(c, f, null);
			set(c, "isFirst", true);
			set(c, "afterFirstLayout", false);
		}
		set(main.class, "processGlobalsRun", false);
		// ready is static, so a value set by one test would otherwise carry into the next.
		AdViewWrapper.InterstitialAdWrapper.ready = false;
		Field shown = Msgbox.class.getDeclaredField("shown");
		shown.setAccessible(true);
		((java.util.List<?>) shown.get(null)).clear();
	}

	private static void set(Class<?> c, String name, Object value) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, value);
	}

	public static void idle(long ms) {
		// The paused main looper runs posted tasks only up to the advanced clock, so callers
		// choose how far time moves.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	public static <T extends Activity> ActivityController<T> launch(Class<T> cls, Intent intent) {
		ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
		idle(100);
		return c;
	}

	/** Starts the activity that the app asked for last, pausing the one shown; null when none. */
	public static ActivityController<? extends Activity> follow(ActivityController<? extends Activity> shown) throws Exception {
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (next == null || next.getComponent() == null)
			return null;
		// An activity that already called finish is not paused and stopped again.
		if (!shown.get().isFinishing())
			shown.pause().stop();
		return launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
	}

	public static AlertDialog dialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/** The texts that the activity shows, with those of a dialog on top. */
	public static ArrayList<String> texts(Activity a) {
		ArrayList<String> out = new ArrayList<>();
		collect(a.getWindow().getDecorView(), out);
		if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing())
			collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), out);
		return out;
	}

	private static void collect(View v, ArrayList<String> out) {
		// A hidden view hides its whole subtree, so none of its children are collected.
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView) {
			TextView t = (TextView) v;
			// Empty text falls back to the hint, so an empty text field is listed by its caption.
			CharSequence text = t.getText().length() > 0 ? t.getText() : t.getHint();
			if (text != null && text.length() > 0)
				out.add(text.toString());
		}
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), out);
	}
}
