// Stand-in for the screen-capture library: draws the current activity's window into a Bitmap.
package smm.mpsspackage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import anywheresoftware.b4a.BA;

public class mpss {
	private BA ba;
	private String eventName;

	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName;
	}

	public void AskforPermission(final BA ba) {
		BA.handler.post(() -> ba.raiseEvent(this, eventName + "_permissiongranted"));
	}

	public void init(int a, int b, int c) {
		// nothing to set up
	}

	public void TakeScreenshot() {
		View v = ba.currentActivity().getWindow().getDecorView();
		Bitmap bmp = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(bmp));
		BA.handler.post(() -> ba.raiseEvent(this, eventName + "_imageready", bmp));
	}

	public void stop() {
		// nothing to stop
	}
}
