// Stand-in for the AdMob library: a banner that never loads and an interstitial ready only when a test says so.
package anywheresoftware.b4a.admobwrapper;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AdViewWrapper extends ViewWrapper<View> {
	public static final Object SIZE_IAB_MRECT = "IAB_MRECT";

	public void Initialize2(BA ba, String eventName, String adUnitId, Object size) {
		setObject(new View(ba.context));
	}

	public void LoadAd() {
		// no ad network
	}

	public static class InterstitialAdWrapper {
		/** Set only by tests. */
		public static boolean ready;
		private BA ba;
		private String eventName;

		public void Initialize(BA ba, String eventName, String adUnitId) {
			this.ba = ba;
			this.eventName = eventName;
		}

		public boolean IsInitialized() {
			return ba != null;
		}

		public void LoadAd() {
			// no ad network
		}

		public boolean getReady() {
			return ready;
		}

		public void Show() {
			ready = false;
			if (ba != null)
				BA.handler.post(() -> ba.raiseEvent(this, eventName + "_adclosed"));
		}
	}
}
