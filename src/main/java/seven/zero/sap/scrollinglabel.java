/*
 * Builds a marquee TextView inside the designer base view, copies the designer label's text into
 * it, and offers a getter and setters for its text and colour. _initialize resets the fields
 * before storing the callback and event name. _designercreateview must run before the text and
 * colour methods, because they dereference _lbl.
 */
package seven.zero.sap;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

// Custom view: a single-line label filling its designer base view whose text scrolls (marquee).
public class scrollinglabel {
public BA ba;
public anywheresoftware.b4a.keywords.Common __c = null;
public String _meventname = "";
public Object _mcallback = null;
public anywheresoftware.b4a.objects.ConcreteViewWrapper _mbase = null;
public TextView _lbl = null;

public String  _class_globals() throws Exception{
_meventname = "";
_mcallback = null;
_mbase = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_lbl = null;
return "";
}
public String  _initialize(BA _ba,Object _callback,String _eventname) throws Exception{
ba = _ba;
_class_globals();
_meventname = _eventname;
_mcallback = _callback;
return "";
}
public String  _designercreateview(Object _base,anywheresoftware.b4a.objects.LabelWrapper _designerlbl) throws Exception{
_mbase.setObject((android.view.View)(_base));
_lbl = new TextView(_mbase.getObject().getContext());
_lbl.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_lbl.setEllipsize(TextUtils.TruncateAt.MARQUEE);
// -1 repeats the marquee without end instead of stopping after a few passes.
_lbl.setMarqueeRepeatLimit(-1);
// Lets the line run past the view's width instead of wrapping, so there is text for the marquee to
// move.
_lbl.setHorizontallyScrolling(anywheresoftware.b4a.keywords.Common.True);
_lbl.setGravity(android.view.Gravity.CENTER_VERTICAL);
_lbl.setText(_designerlbl.getText());
// the marquee runs only while the view is selected
_lbl.setSelected(anywheresoftware.b4a.keywords.Common.True);
((ViewGroup) _mbase.getObject()).addView(_lbl, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
return "";
}
public String  _settext(String _text) throws Exception{
// Throws if called before _designercreateview, because _lbl is still null then.
_lbl.setText(_text);
return "";
}
public String  _gettext() throws Exception{
return String.valueOf(_lbl.getText());
}
public String  _settextcolor(int _color) throws Exception{
_lbl.setTextColor(_color);
return "";
}
}
