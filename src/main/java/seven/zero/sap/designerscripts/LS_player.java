/*
 * Layout script for a player screen: it scales all views at rate 0.3, then positions them using
 * their scaled sizes. It centers progressbar1 on the screen and centers rot horizontally. It
 * places pp and mode symmetrically about the middle, further apart in portrait, where it also
 * hides seekbar2, seekbar3 and screenmode.
 */
package seven.zero.sap.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_player {
public static void LS_general (LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// Centering subtracts half the view's size from the midpoint; the int halving truncates, shifting
// odd-sized views by half a pixel.
views.get("progressbar1").vw.setLeft((int)(width * 0.5 - views.get("progressbar1").vw.getWidth() / 2));
views.get("progressbar1").vw.setTop((int)(height* 0.5 - views.get("progressbar1").vw.getHeight() / 2));
views.get("rot").vw.setLeft((int)(width * 0.5 - views.get("rot").vw.getWidth() / 2));
// In portrait the extra seek bars and the screen mode control are hidden
if(BA.ObjectToBoolean(String.valueOf(LayoutBuilder.isPortrait()))) {
// Portrait puts the centers of pp and mode at 35% and 65% of the width, so width 1000 gives 350
// and 650.
views.get("pp").vw.setLeft((int)(0.35d * width - views.get("pp").vw.getWidth() / 2));
views.get("mode").vw.setLeft((int)(0.65d * width - views.get("mode").vw.getWidth() / 2));
views.get("seekbar2").vw.setVisible(BA.parseBoolean("false"));
views.get("seekbar3").vw.setVisible(BA.parseBoolean("false"));
views.get("screenmode").vw.setVisible(BA.parseBoolean("false"));
}
else {
// Landscape moves them to 40% and 60%.
views.get("pp").vw.setLeft((int)(0.4d * width - views.get("pp").vw.getWidth() / 2));
views.get("mode").vw.setLeft((int)(0.6d * width - views.get("mode").vw.getWidth() / 2));
}
}
}
