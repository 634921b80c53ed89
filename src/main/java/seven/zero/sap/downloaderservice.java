/*
 * Each start command raises service_start on the shared processBA. That starts a resumable sub,
 * which submits an httpjob for main._medialink and suspends until jobdone. It then either writes
 * the bytes to a file or toasts the error, and in both cases stops the service. processBA is
 * created once per process and reused by later instances. mostCurrent points at the live instance
 * so the sub can still reach it after the wait.
 */
package seven.zero.sap;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

// Service: downloads main._medialink into <DirRootExternal>/Download, then stops itself.
public class downloaderservice extends Service {
	public static downloaderservice mostCurrent;
	public static BA processBA;

	public static Class<?> getObject() {
		return downloaderservice.class;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mostCurrent = this;
		// The BA is built only on the first create in a process, and a later instance reuses it,
		// so events keep going to the same BA.
		if (processBA == null) {
			processBA = new BA(this, null, null, "seven.zero.sap", "seven.zero.sap.downloaderservice");
			processBA.loadHtSubs(this.getClass());
		}
		main.initializeProcessGlobals();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		processBA.raiseEvent(null, "service_start", AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), intent));
		// START_NOT_STICKY: if the process is killed, the service is not restarted, so an
		// interrupted download is not retried.
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mostCurrent = null;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

public static String  _process_globals() throws Exception{
return "";
}
public static void  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// parent is null because the sub only reads statics. A resume with a null result begins at state
// 0.
ResumableSub_Service_Start rsub = new ResumableSub_Service_Start(null,_startingintent);
rsub.resume(processBA, null);
}
public static class ResumableSub_Service_Start extends BA.ResumableSub {
public ResumableSub_Service_Start(seven.zero.sap.downloaderservice parent,anywheresoftware.b4a.objects.IntentWrapper _startingintent) {
this.parent = parent;
this._startingintent = _startingintent;
}
seven.zero.sap.downloaderservice parent;
anywheresoftware.b4a.objects.IntentWrapper _startingintent;
String _link = "";
String _filename = "";
String _folder = "";
seven.zero.sap.httpjob _job = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // States: 0 submits the job and suspends. 5 takes the finished job. 1 branches on success to 2
    // (save) or 3 (error toast). Both lead to 4, which stops the service. -1 ends the sub.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 5;
_link = main._medialink;
_job = new seven.zero.sap.httpjob();
_job._initialize(processBA,"download",downloaderservice.getObject());
_job._download(_link);
// WaitFor registers this sub for jobdone with this job as sender and returns. httputils2service
// later raises jobdone on processBA, which calls resume with the job in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_job));
return;

case 5:
this.state = 1;
_job = (seven.zero.sap.httpjob) result[0];
if (true) break;

case 1:
this.state = 4;
if (_job._success) { 
this.state = 2;
}else {
this.state = 3;
}if (true) break;

case 2:
this.state = 4;
_filename = _link.substring(_link.lastIndexOf("/")+1);
_folder = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal() + "/Download";
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"Download");
// False means an existing file of that name is overwritten rather than appended to.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_folder,_filename,anywheresoftware.b4a.keywords.Common.False);
_out.getObject().write(_job._data);
_out.Close();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Download completed: " + _filename),anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Download failed: " + _job._errormessage),anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 4:
this.state = -1;
// mostCurrent is null once onDestroy has run, so this guard avoids calling stopSelf on a service
// that is already gone.
if (mostCurrent != null) { 
mostCurrent.stopSelf();
 };
if (true) break;
}
}
}
}
}
