// Stand-in for the GestureDetector library: taps, double taps and pinches on a view raised as events.
package flm.b4a.gesturedetector;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import anywheresoftware.b4a.BA;

/**
 * Raises only tap, double-tap and pinch events, while the library also reports flings, scrolls and
 * long presses.
 */
public class GestureDetectorForB4A {
	public void SetOnGestureListener(final BA ba, final View view, String eventName) {
		final String ev = eventName.toLowerCase(BA.cul);
		final MotionEvent[] current = new MotionEvent[1];
		final float[] scale = {1};
		final GestureDetector gd = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDoubleTap(MotionEvent e) {
				ba.raiseEvent(view, ev + "_ondoubletap", e.getX(), e.getY(), e);
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				ba.raiseEvent(view, ev + "_onsingletapconfirmed", e.getX(), e.getY(), e);
				return true;
			}
		});
		final ScaleGestureDetector sgd = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScaleBegin(ScaleGestureDetector d) {
				scale[0] = 1;
				return true;
			}

			@Override
			public boolean onScale(ScaleGestureDetector d) {
				scale[0] *= d.getScaleFactor();
				return true;
			}

			@Override
			public void onScaleEnd(ScaleGestureDetector d) {
				if (scale[0] != 1)
					ba.raiseEvent(view, ev + (scale[0] > 1 ? "_onpinchopen" : "_onpinchclose"), d.getFocusX(), d.getFocusY(), current[0]);
			}
		});
		view.setOnTouchListener((v, e) -> {
			current[0] = e;
			sgd.onTouchEvent(e);
			gd.onTouchEvent(e);
			current[0] = null;
			return true;
		});
	}
}
