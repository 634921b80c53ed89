package seven.zero.sap;

import anywheresoftware.b4a.BA;

// One HTTP request. httputils2service carries it out and completes it on the main looper by
// raising jobdone (sender: this job) on the BA given to _initialize.
public class httpjob {
public BA ba;
public anywheresoftware.b4a.keywords.Common __c = null;
public String _jobname = "";
public boolean _success = false;
public String _errormessage = "";
public Object _target = null;
public String _link = "";
public byte[] _data = null;

public String  _class_globals() throws Exception{
_jobname = "";
_success = false;
_errormessage = "";
_target = null;
_link = "";
_data = null;
return "";
}
public String  _initialize(BA _ba,String _name,Object _targetmodule) throws Exception{
ba = _ba;
_class_globals();
_jobname = _name;
_target = _targetmodule;
return "";
}
public String  _download(String _url) throws Exception{
_link = _url;
httputils2service._submitjob(this);
return "";
}
public String  _getstring() throws Exception{
return _data == null ? "" : new String(_data, java.nio.charset.StandardCharsets.UTF_8);
}
}
