/*
 * Wraps a single-line EditText placed inside a designer base view and reads back what was typed
 * into it. _initialize must run first. It resets the fields and then stores the callback and event
 * name. _designercreateview then builds the field, and _gettext reads it.
 */
package seven.zero.sap;

import android.view.ViewGroup;
import android.widget.EditText;

import anywheresoftware.b4a.BA;

// Custom view: a text field filling its designer base view; the designer's text is the hint.
public class b4xfloattextfield {
public BA ba;
public anywheresoftware.b4a.keywords.Common __c = null;
public String _meventname = "";
public Object _mcallback = null;
public anywheresoftware.b4a.objects.ConcreteViewWrapper _mbase = null;
public EditText _tf = null;

public String  _class_globals() throws Exception{
_meventname = "";
_mcallback = null;
_mbase = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_tf = null;
return "";
}
public String  _initialize(BA _ba,Object _callback,String _eventname) throws Exception{
ba = _ba;
_class_globals();
_meventname = _eventname;
_mcallback = _callback;
return "";
}
public String  _designercreateview(Object _base,anywheresoftware.b4a.objects.LabelWrapper _lbl) throws Exception{
_mbase.setObject((android.view.View)(_base));
_tf = new EditText(_mbase.getObject().getContext());
_tf.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
// The designer label becomes the hint rather than the text, so an empty field still shows its
// caption. App.texts falls back to this hint when the text is empty.
_tf.setHint(_lbl.getText());
((ViewGroup) _mbase.getObject()).addView(_tf, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
return "";
}
public String  _gettext() throws Exception{
// Before _designercreateview has run, _tf is null and the caller gets an empty string instead of
// an exception.
return _tf == null ? "" : _tf.getText().toString();
}
}
