// Stand-in for B4A's LayoutBuilder: loads a layout file, binds its views to the module, runs its designer script.
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;

public class LayoutBuilder {
	private static double scaleRate;
	private static int width, height;

	public static class ViewWrapperAndAnchor {
		public final ConcreteViewWrapper vw = new ConcreteViewWrapper();
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	public static boolean isPortrait() {
		return height > width;
	}

	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		double scale = 1 + scaleRate * ((width + height) / (750 * Common.Density) - 1);
		for (ViewWrapperAndAnchor v : views.values()) {
			ConcreteViewWrapper vw = v.vw;
			vw.setLeft((int) (vw.getLeft() * scale));
			vw.setTop((int) (vw.getTop() * scale));
			if (vw.getWidth() > 0)
				vw.setWidth((int) (vw.getWidth() * scale));
			if (vw.getHeight() > 0)
				vw.setHeight((int) (vw.getHeight() * scale));
			if (vw.getObject() instanceof TextView) {
				TextView t = (TextView) vw.getObject();
				t.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (t.getTextSize() * scale));
			}
		}
	}

	/** Inflates res/layout/name.xml into parent; a view's B4A name is its tag. */
	public static void loadLayout(String name, ViewGroup parent, BA ba, int targetWidth, int targetHeight) throws Exception {
		// Reads the layout from an Android resource XML whose views are named by their tags, while
		// B4A loads the designer's .bal file from the app's assets.
		Context context = parent.getContext();
		int id = context.getResources().getIdentifier(name.toLowerCase(BA.cul), "layout", context.getPackageName());
		ViewGroup root = (ViewGroup) LayoutInflater.from(context).inflate(id, parent, false);
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<>();
		collect(root, views, ba);
		while (root.getChildCount() > 0) {
			View v = root.getChildAt(0);
			root.removeViewAt(0);
			parent.addView(v);
		}
		width = targetWidth;
		height = targetHeight;
		Class<?> script;
		try {
			script = Class.forName(ba.packageName + ".designerscripts.LS_" + name.toLowerCase(BA.cul));
		} catch (ClassNotFoundException e) {
			return;
		}
		script.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
				.invoke(null, views, targetWidth, targetHeight, Common.Density);
	}

	private static void collect(ViewGroup group, LinkedHashMap<String, ViewWrapperAndAnchor> views, BA ba) throws Exception {
		for (int i = 0; i < group.getChildCount(); i++) {
			final View v = group.getChildAt(i);
			if (v.getTag() instanceof String) {
				final String name = ((String) v.getTag()).toLowerCase(BA.cul);
				ViewWrapperAndAnchor vwa = new ViewWrapperAndAnchor();
				vwa.vw.setObject(v);
				views.put(name, vwa);
				bind(name, v, ba);
			}
			if (v instanceof ViewGroup)
				collect((ViewGroup) v, views, ba);
		}
	}

	@SuppressWarnings("unchecked")
	private static void bind(final String name, View v, final BA ba) throws Exception {
		Object module = ba.activity;
		Field f;
		try {
			f = module.getClass().getField("_" + name);
		} catch (NoSuchFieldException e) {
			f = null;
		}
		if (f != null) {
			Object w = f.get(module);
			if (w == null) {
				w = f.getType().getDeclaredConstructor().newInstance();
				f.set(module, w);
			}
			if (w instanceof AbsObjectWrapper) {
				((AbsObjectWrapper<Object>) w).setObject(v);
			} else {
				// a custom view of the project, built on the tagged base view
				LabelWrapper lbl = new LabelWrapper();
				lbl.setObject(new TextView(v.getContext()));
				lbl.setText(v.getContentDescription() == null ? "" : v.getContentDescription());
				w.getClass().getMethod("_initialize", BA.class, Object.class, String.class).invoke(w, ba, module, name);
				// The base view and a label go to _designercreateview, while B4A also passes a map
				// of the designer's custom properties as a third argument.
				w.getClass().getMethod("_designercreateview", Object.class, LabelWrapper.class).invoke(w, v, lbl);
			}
		}
		if (ba.subExists(name + "_click"))
			v.setOnClickListener(view -> ba.raiseEvent(view, name + "_click"));
		if (v instanceof SeekBar && ba.subExists(name + "_valuechanged"))
			((SeekBar) v).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				public void onProgressChanged(SeekBar s, int value, boolean fromUser) {
					ba.raiseEvent(s, name + "_valuechanged", value, fromUser);
				}

				public void onStartTrackingTouch(SeekBar s) {
				}

				public void onStopTrackingTouch(SeekBar s) {
				}
			});
	}
}
