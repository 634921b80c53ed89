/*
 * Both stores go through _load and _store. Settings are read once into the static _settings,
 * changed in memory by _setsetting, and written only when _savesettings runs. Each named state
 * gets its own file holding a save time plus the visibility, text and progress of tagged views.
 * _restorestate applies a state only if its file exists and is younger than the given period.
 * _resetstate deletes the file.
 */
package seven.zero.sap;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ActivityWrapper;

// Keeps settings (key/value, written by _savesettings) and the views' state of an activity in
// text files (java.util.Properties) in File.DirInternal, so both outlive the process.
public class statemanager {
/**
 * Null until first read. _loadsettings then fills it, and every later call reuses the same object,
 * so unsaved changes are lost if the process ends.
 */
public static java.util.Properties _settings = null;
public static String _settingsfile = "statemanager_settings.txt";
public static String _statesuffix = ".state.txt";

public static String  _process_globals() throws Exception{
_settings = null;
_settingsfile = "statemanager_settings.txt";
_statesuffix = ".state.txt";
return "";
}
private static java.util.Properties _load(String _name) throws Exception{
java.util.Properties _p = new java.util.Properties();
// A missing file yields an empty Properties, so every key then reads as an empty string through
// _getsetting.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_name)) { 
_p.load(new java.io.StringReader(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_name)));
 };
return _p;
}
private static void _store(java.util.Properties _p, String _name) throws Exception{
java.io.StringWriter _w = new java.io.StringWriter();
_p.store(_w, null);
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_name,_w.toString());
}
private static java.util.Properties _loadsettings() throws Exception{
if (_settings == null) { 
_settings = _load(_settingsfile);
 };
return _settings;
}
public static String  _getsetting(BA _ba,String _key) throws Exception{
return _loadsettings().getProperty(_key,"");
}
public static String  _setsetting(BA _ba,String _key,String _value) throws Exception{
_loadsettings().setProperty(_key,BA.ObjectToString(_value));
return "";
}
public static String  _savesettings(BA _ba) throws Exception{
_store(_loadsettings(),_settingsfile);
return "";
}
public static String  _savestate(BA _ba,ActivityWrapper _activity,String _name) throws Exception{
java.util.Properties _state = new java.util.Properties();
BA.IterableList _views = _activity.GetAllViewsRecursive();
// Milliseconds since the epoch. _restorestate subtracts it from the current time to decide whether
// the state has expired.
_state.setProperty("time",BA.NumberToString(System.currentTimeMillis()));
for (int _i = 0; _i < _views.getSize(); _i++) {
View _v = (View) _views.Get(_i);
// views are kept by their designer name
if (_v.getTag() instanceof String == false) { 
continue;
 };
// Keys take the form tag.visibility, tag.text and tag.progress. For example, a TextView tagged
// label1 saves label1.visibility and label1.text. Two views with the same tag overwrite each
// other's entries.
String _k = _v.getTag() + ".";
_state.setProperty(_k + "visibility",BA.NumberToString(_v.getVisibility()));
if (_v instanceof TextView) { 
// Any TextView subclass, such as an EditText or a Button, has its text saved here too.
_state.setProperty(_k + "text",String.valueOf(((TextView) _v).getText()));
 };
if (_v instanceof ProgressBar) { 
_state.setProperty(_k + "progress",BA.NumberToString(((ProgressBar) _v).getProgress()));
 };
}
_store(_state,_name + _statesuffix);
return "";
}
public static boolean  _restorestate(BA _ba,ActivityWrapper _activity,String _name,int _validperiodinminutes) throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_name + _statesuffix)==false) { 
return anywheresoftware.b4a.keywords.Common.False;
 };
java.util.Properties _state = _load(_name + _statesuffix);
// State expires once its age reaches the period. With 10 minutes the limit is 10 × 60000 = 600000
// ms, so state saved 600000 ms ago or earlier is refused. A missing time reads as 0, giving a huge
// age. The long multiplier keeps large periods from overflowing int.
if (System.currentTimeMillis() - Long.parseLong(_state.getProperty("time","0")) >= _validperiodinminutes * 60000L) { 
return anywheresoftware.b4a.keywords.Common.False;
 };
BA.IterableList _views = _activity.GetAllViewsRecursive();
for (int _i = 0; _i < _views.getSize(); _i++) {
View _v = (View) _views.Get(_i);
// Untagged views produce the prefix null., and _savestate never writes untagged views, so the
// visibility check below normally skips them.
String _k = _v.getTag() + ".";
if (_state.containsKey(_k + "visibility") == false) { 
continue;
 };
// Visibility is restored for every matched view. Text and progress are restored only when the view
// is of the matching widget type.
_v.setVisibility(Integer.parseInt(_state.getProperty(_k + "visibility")));
if (_v instanceof TextView) { 
((TextView) _v).setText(_state.getProperty(_k + "text"));
 };
if (_v instanceof ProgressBar) { 
((ProgressBar) _v).setProgress(Integer.parseInt(_state.getProperty(_k + "progress")));
 };
}
return anywheresoftware.b4a.keywords.Common.True;
}
public static String  _resetstate(BA _ba,String _name) throws Exception{
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_name + _statesuffix);
return "";
}
}
