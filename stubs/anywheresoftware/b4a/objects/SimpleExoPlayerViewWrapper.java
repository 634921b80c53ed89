// Stand-in for the ExoPlayer video view: a SurfaceView that shows the player's MediaPlayer.
package anywheresoftware.b4a.objects;

import android.view.SurfaceView;

public class SimpleExoPlayerViewWrapper extends ViewWrapper<SurfaceView> {
	/** "FIT", "FILL" or "ZOOM". */
	public String resizeMode;

	public void setPlayer(SimpleExoPlayerWrapper p) {
		if (getObject() != null && p.mp != null)
			p.mp.setDisplay(getObject().getHolder());
	}

	public void setResizeMode(String mode) {
		resizeMode = mode;
	}
}
