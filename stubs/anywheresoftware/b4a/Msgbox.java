// Stand-in for B4A's Msgbox: keeps the dialogs that Common shows, so that a pausing activity closes them.
package anywheresoftware.b4a;

import android.app.Dialog;

import java.util.ArrayList;

public class Msgbox {
	public static boolean isDismissing;
	static final ArrayList<Dialog> shown = new ArrayList<>();

	public static void show(Dialog dialog) {
		shown.add(dialog);
		dialog.setOnDismissListener(d -> shown.remove(d));
		dialog.show();
	}

	public static void dismiss(boolean onlyAsync) {
		isDismissing = true;
		for (Dialog d : new ArrayList<>(shown))
			d.dismiss();
	}
}
