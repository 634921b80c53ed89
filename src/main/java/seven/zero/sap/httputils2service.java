/*
 * Each submitted job gets its own new thread. That thread reads a 2xx body fully into memory, or
 * records a status line or exception text. Results are handed back through a posted runnable, so
 * the job's fields are only set on the main thread, right before jobdone.
 */
package seven.zero.sap;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;

import anywheresoftware.b4a.BA;

// Carries out httpjob requests: a GET on a background thread, then the job is completed on the
// main looper (BA.handler) by raising jobdone on the job's BA with the job as sender.
public class httputils2service {
/**
 * In milliseconds, used for both the connect and the read timeout, so 30000 is 30 seconds each.
 */
public static int _timeoutms = 30000;

public static String  _process_globals() throws Exception{
_timeoutms = 30000;
return "";
}
public static String  _submitjob(final httpjob _job) throws Exception{
final String _url = _job._link;
new Thread(new Runnable() {
public void run() {
_execute(_job, _url);
}
}, "httputils2service").start();
return "";
}
static void _execute(final httpjob _job, String _url) {
byte[] _body = null;
String _error = "";
HttpURLConnection _con = null;
try {
_con = (HttpURLConnection) new java.net.URL(_url).openConnection();
_con.setConnectTimeout(_timeoutms);
_con.setReadTimeout(_timeoutms);
int _status = _con.getResponseCode();
// Only 2xx bodies are read. For example, a 404 leaves _body null and sets _error to a text like
// "HTTP 404 Not Found", which later makes _success false.
if (_status >= 200 && _status < 300) { 
_body = _readall(_con.getInputStream());
 }else {
_error = "HTTP " + _status + " " + _con.getResponseMessage();
 };
} catch (Exception e) {
_error = String.valueOf(e);
} finally {
if (_con != null) _con.disconnect();
}
final byte[] _data = _body;
final String _errormessage = _error;
BA.handler.post(new Runnable() {
public void run() {
_job._data = _data;
// Success depends only on whether a body was read. An empty 2xx body still counts, because
// _readall returns an empty array, not null.
_job._success = _data != null;
_job._errormessage = _errormessage;
_completejob(_job);
}
});
}
private static byte[] _readall(InputStream _in) throws java.io.IOException{
try (InputStream _s = _in) {
ByteArrayOutputStream _out = new ByteArrayOutputStream();
byte[] _buf = new byte[8192];
int _n;
while ((_n = _s.read(_buf)) != -1) _out.write(_buf, 0, _n);
return _out.toByteArray();
}
}
public static String  _completejob(httpjob _job) {
_job.ba.raiseEvent(_job,"jobdone",(Object)_job);
return "";
}
}
