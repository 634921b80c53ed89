/*
 * Layout script that scales all views at rate 0.3 and then centers button1 horizontally.
 */
package seven.zero.sap.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_main {
public static void LS_general (LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// Runs after scaling so the scaled width is used: with width 720 and a 201-pixel button, left =
// 360 - 100 = 260, since the int halving truncates.
views.get("button1").vw.setLeft((int)(0.5 * width - views.get("button1").vw.getWidth() / 2));
}
}
