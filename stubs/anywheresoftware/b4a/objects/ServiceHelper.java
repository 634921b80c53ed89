// Stand-in for B4A's ServiceHelper: an activity's start goes on at once, as no starter service waits.
package anywheresoftware.b4a.objects;

import android.app.Activity;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public static class StarterHelper {
		public static boolean startFromActivity(Activity activity, BA processBA, Runnable onStarted, boolean service) {
			return true;
		}
	}
}
