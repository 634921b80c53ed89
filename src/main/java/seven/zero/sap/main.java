/*
 * Runs the app's entry screen. The Android lifecycle callbacks at the top forward into a
 * process-wide BA dispatcher, and the underscore methods below are the handlers that dispatcher
 * calls by lowercase event name. onCreate builds processBA once per process. WaitForLayout then
 * polls until the root layout has a size, after which afterFirstLayout raises globals,
 * activity_create and activity_resume in that order. Activity_Create reads the starting intent,
 * which holds either link extras or a data URI, and routes it through dialogs to the player
 * activity, an external viewer, the download service or a share chooser. It then loads the layout,
 * ads and default settings files, while static fields such as _medialink, _title and _playstate
 * carry the chosen link to the other screens and services.
 */
package seven.zero.sap;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main extends Activity implements B4AActivity{
	/**
	 * Instance now in the foreground. It is set in onCreate and onResume and cleared in onPause,
	 * and delayed callbacks check it so they act only on the live instance.
	 */
	public static main mostCurrent;
	/**
	 * Set once WaitForLayout has seen a non-zero width, so later runs of that runnable return at
	 * once; every onCreate resets it to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; it is passed to that
	 * event as its first-time argument.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so every module's process globals are reset only once per
     * process.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide dispatcher created by the first onCreate and kept across activity instances;
	 * every event and hook below goes through it.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Instance that was paused without finishing. The next onCreate finishes it if it is still
     * alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Lazily cached answers to whether activity_keypress and activity_keyup handlers exist. Null
     * means not looked up yet, so each instance asks at most once.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
     
	
	/**
	 * Click listener for menu entries added through addMenuItem. It raises eventName_click with
	 * the item title as sender, and onCreateOptionsMenu has already lowercased the event name.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Gives other modules and getProcessBAObject a handle on this activity class, for example as
     * the target passed to StartActivity.
     */
    public static Class<?> getObject() {
		return main.class;
	}
    
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first creation in a process builds processBA and loads the handler table from
		// this class. Later creations reuse processBA and instead finish a leftover paused
		// instance.
		if ( processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "seven.zero.sap", "seven.zero.sap.main");
			processBA.loadHtSubs(this.getClass());
            // Device density is handed to BALayout once, so dip-based sizes scale for this screen.
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // The activity stays marked paused until afterFirstLayout runs. The activity BA reference
        // is dropped so nothing targets a stale instance's views in the meantime.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The layout waiter is handed to startFromActivity. When that call returns true, the
        // waiter is also posted here to run after 5 ms.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms on the main handler until the root layout has a non-zero width. It then
	 * pins the layout params to the measured width and height and runs afterFirstLayout once,
	 * returning early if the activity has paused in between.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have been created while the layout was pending, so only the current
        // one continues.
        if (this != mostCurrent)
			return;
		// The activity BA ties handlers to this instance's layout and shares processBA. A weak
		// reference is stored on the shared process object so it does not keep this activity
		// alive.
		activityBA = new BA(this, layout, processBA, "seven.zero.sap", "seven.zero.sap.main");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // The shared view id counter is reset before this instance's views are created.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised on the first creation only, and CREATE is raised with the
        // new objects before the activity wrapper is re-initialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "seven.zero.sap.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Order matters here: _globals creates the ad and list wrappers that Activity_Create then
        // initializes, so it must run before activity_create is raised.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can finish or replace this instance, in which case no resume event is
		// raised from here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Reflection lets invalidateOptionsMenu be called from API 11 on, so the menu is rebuilt
        // from items added during create.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}

	/**
	 * Items are collected lazily and become real menu entries the next time onCreateOptionsMenu
	 * runs.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
		try {
            // The action-bar home button is enabled by reflection, and only when an
            // activity_actionbarhomeclick handler exists. A failure is only printed, and the menu
            // is still built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
				Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke( 
					getClass().getMethod("getActionBar").invoke(this), true); 
			}
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over the menu entirely. With no added items, false is
        // returned so no menu is shown.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			// Items flagged addToBar are shown in the action bar when room allows, again through
			// reflection on API 11 and later.
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
						android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
					}
                } catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lowercased with BA.cul, matching the lowercase event names raised
			// elsewhere, such as activity_create.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button arrives as android.R.id.home and becomes the activity_actionbarhomeclick
    // event. Added items are handled by their own click listener, and anything else goes to the
    // platform.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 @Override
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
@Override
protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Runs activity_keypress for a key code. A handler result of null or true counts as consumed,
	 * and false on the back key finishes the activity instead of letting the platform handle it.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override 
 	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		// On API 18 and later, the back key is handled on a later handler pass and reported as
		// consumed immediately. Other keys, and back on older systems, go through runDirectly now,
		// falling back to the platform only when it returns false.
		if (onKeySubExist) {
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
@Override 
 	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		{
			boolean res;
            // An activity_keyup result of null or true consumes the key. A false result, or no
            // handler at all, passes the key to the platform.
            if (onKeyUpSubExist == null)
                onKeyUpSubExist = processBA.subExists("activity_keyup");
			if (onKeyUpSubExist) {
				Boolean dontPause = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
                if (dontPause == null || dontPause == true)
					res = true;
                else
					res = false;
			}
			else
				res = false;
			if (res)
				return true;
		
		}
        return super.onKeyUp(keyCode, event);
	}
@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// The new intent replaces the stored one, so later GetStartingIntent calls see it.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // There is nothing to pause before afterFirstLayout has created the wrapper, or when
        // another instance is already current.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before activity_pause is raised with whether the
		// activity is finishing.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent makes isAnyActivityVisible report this screen as hidden. It also
        // makes pending WaitForLayout and ResumeMessage runs do nothing.
        mostCurrent = null;
        // Only an instance the system keeps alive is remembered, so a later onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing()) {
			previousOne = new WeakReference<Activity>(this);
        }
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance is no longer a candidate for onCreate to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is raised on a later handler pass through ResumeMessage, which rechecks that
        	// this instance is still current.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the instance weakly so a posted message does not keep a destroyed activity alive. It
     * un-pauses processBA and raises activity_resume only if that instance is still mostCurrent
     * when the message runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			main current = mostCurrent;
			if (current == null || current != activity.get())
				return;
		    processBA.setActivityPaused(false);
	        BA.LogInfo("** Activity (main) Resume **");
	        if (current == mostCurrent)
	            processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The result goes to processBA, the object _launchintentforresult started the external
		// viewer through. The hook receives only the two codes, not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, handled by _globals, which creates this instance's view and ad
	 * wrappers.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
	@Override
	public void onRequestPermissionsResult(int requestCode,
		String permissions[], int[] grantResults) {
		// Each requested permission gets its own activity_permissionresult event with a granted
		// flag. permissions and grantResults are read at the same index, so they are expected to
		// have equal length.
		for (int i = 0;i < permissions.length;i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
			
	}

/**
 * True when main, player or down has a non-null mostCurrent; for main, that means resumed and not
 * yet paused.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (player.mostCurrent != null);
vis = vis | (down.mostCurrent != null);
return vis;}
/**
 * _medialink is the link handed to the player, the download service or external apps. A value of
 * "end" is tested in _activity_resume and _iad_adclosed.
 */
public static String _medialink = "";
public static String _title = "";
public static String _subtitle = "";
public static String _hdlink = "";
public static String _sdlink = "";
/**
 * _datauri holds the starting intent's data when no link extras were passed. _playstate is set to
 * "ready" on some play paths before the player starts.
 */
public static String _datauri = "";
public static String _playstate = "";
/**
 * Set when an update prompt has been shown; _update clears it and deletes updatecheck.txt if it is
 * already set.
 */
public static boolean _updatechecked = false;
public static int _aspectmode = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _bannerad = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper _interstitialad = null;
public anywheresoftware.b4a.objects.PanelWrapper _adp = null;
public anywheresoftware.b4a.objects.collections.List _optionlist = null;
public seven.zero.sap.b4xfloattextfield _b4xfloattextfield1 = null;
public b4a.example.dateutils _dateutils = null;
public seven.zero.sap.player _player = null;
public seven.zero.sap.statemanager _statemanager = null;
public seven.zero.sap.starter _starter = null;
public seven.zero.sap.firebasemessaging _firebasemessaging = null;
public seven.zero.sap.utils _utils = null;
public seven.zero.sap.downloaderservice _downloaderservice = null;
public seven.zero.sap.down _down = null;
public seven.zero.sap.httputils2service _httputils2service = null;

/**
 * Runs the create handler as a resumable step machine. parent is passed as null, which works
 * because every parent member the steps touch is static and so resolves through the type.
 */
public static void _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
/**
 * Each case is one step: setting state and breaking moves to the next step. A WaitFor followed by
 * return suspends the sub until the dialog event calls resume again with the answer in result[0].
 * Reaching state -1 ends it.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(seven.zero.sap.main parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
seven.zero.sap.main parent;
boolean _firsttime;
anywheresoftware.b4a.objects.IntentWrapper _in = null;
anywheresoftware.b4a.objects.collections.List _options = null;
int _index = 0;
int _result = 0;
anywheresoftware.b4a.objects.IntentWrapper _intent1 = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
// aspect.txt gets FILL as its content only when the file does not exist yet, so a stored value
// survives restarts.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"aspect.txt")==false) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"aspect.txt","FILL");
if (true) break;

case 4:
this.state = 5;
// The wrappers were created by _globals. The iad prefix given here is what routes the
// interstitial's closed event to _iad_adclosed.
parent.mostCurrent._optionlist.Initialize();
parent.mostCurrent._interstitialad.Initialize(parent.mostCurrent.activityBA,"iad","ca-app-pub-0000000000000000/0000000001");
parent.mostCurrent._interstitialad.LoadAd();
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in = parent.mostCurrent._activity.GetStartingIntent();
if (true) break;

case 5:
this.state = 85;
// An extra named one means the caller passed title and link extras. Without it, the intent's data
// URI is examined from state 65.
if (_in.HasExtra("one")) { 
this.state = 7;
}else {
this.state = 65;
}if (true) break;

case 7:
this.state = 8;
parent._title = BA.ObjectToString(_in.GetExtra("title"));
parent._sdlink = BA.ObjectToString(_in.GetExtra("sd"));
parent._hdlink = BA.ObjectToString(_in.GetExtra("hd"));
if (true) break;

case 8:
this.state = 63;
// If the interstitial is already loaded, it is shown and the option list is left to _iad_adclosed.
// Otherwise the options are offered at once.
if (parent.mostCurrent._interstitialad.getReady()) { 
this.state = 10;
}else {
this.state = 12;
}if (true) break;

case 10:
this.state = 63;
parent.mostCurrent._interstitialad.Show();
 if (true) break;

case 12:
this.state = 13;
_options = new anywheresoftware.b4a.objects.collections.List();
_options = anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("تشغيل"),(Object)("مشغل خارجي"),(Object)("تحميل"),(Object)("تحميل خارجي")});
// Four options, by index: 0 plays in the player activity, 1 opens an external viewer, 2 starts the
// download service, 3 shares the link through a chooser. Cancelling the list finishes the
// activity, and any other index also finishes it.
anywheresoftware.b4a.keywords.Common.InputListAsync(_options,BA.ObjectToCharSequence(""),(int) (-1),processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("inputlist_result", processBA, this, null);
this.state = 99;
return;
case 99:
this.state = 13;
_index = (Integer) result[0];
if (true) break;

case 13:
this.state = 62;
if (_index!=anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
this.state = 15;
}else {
this.state = 61;
}if (true) break;

case 15:
this.state = 16;
if (true) break;

case 16:
this.state = 59;
switch (_index) {
case 0: {
this.state = 18;
break; }
case 1: {
this.state = 28;
break; }
case 2: {
this.state = 38;
break; }
case 3: {
this.state = 48;
break; }
default: {
this.state = 58;
}
 }
if (true) break;

case 18:
this.state = 19;
// Each option first asks for a quality: positive picks _hdlink, negative picks _sdlink, and cancel
// finishes.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("اختر الدقة"),BA.ObjectToCharSequence(""),"عالية","الغاء","ضعيفة",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 100;
return;
case 100:
this.state = 19;
_result = (Integer) result[0];
if (true) break;

case 19:
this.state = 26;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 21;
}else if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
this.state = 23;
}else {
this.state = 25;
}if (true) break;

case 21:
this.state = 26;
parent._medialink = parent._hdlink;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(parent.mostCurrent._player.getObject()));
 if (true) break;

case 23:
this.state = 26;
parent._medialink = parent._sdlink;
// Only the low-quality play path sets _playstate to "ready" before starting the player.
parent._playstate = "ready";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(parent.mostCurrent._player.getObject()));
 if (true) break;

case 25:
this.state = 26;
// This cancel finishes the activity but, unlike the cancels of the other options, continues to
// state 85 and still loads the layout.
parent.mostCurrent._activity.Finish();
 if (true) break;

case 26:
this.state = 59;
 if (true) break;

case 28:
this.state = 29;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("اختر الدقة"),BA.ObjectToCharSequence(""),"عالية","الغاء","ضعيفة",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 101;
return;
case 101:
this.state = 29;
_result = (Integer) result[0];
if (true) break;

case 29:
this.state = 36;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 31;
}else if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
this.state = 33;
}else {
this.state = 35;
}if (true) break;

case 31:
this.state = 36;
parent._medialink = parent._hdlink;
 if (true) break;

case 33:
this.state = 36;
parent._medialink = parent._sdlink;
 if (true) break;

case 35:
this.state = 36;
// Finishes and returns, so the layout, ad and settings steps from state 85 onward do not run.
parent.mostCurrent._activity.Finish();
return;

case 36:
this.state = 59;
_intent1 = new anywheresoftware.b4a.objects.IntentWrapper();
// The chosen link is offered as video/mp4 to any viewer and started for a result through
// processBA. This activity finishes right after.
_intent1.Initialize("android.intent.action.VIEW",parent._medialink);
_intent1.PutExtra("title",(Object)(parent._title));
_intent1.SetType("video/mp4");
_launchintentforresult(_intent1);
parent.mostCurrent._activity.Finish();
 if (true) break;

case 38:
this.state = 39;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("اختر الدقة"),BA.ObjectToCharSequence(""),"عالية","الغاء","ضعيفة",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 102;
return;
case 102:
this.state = 39;
_result = (Integer) result[0];
if (true) break;

case 39:
this.state = 46;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 41;
}else if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
this.state = 43;
}else {
this.state = 45;
}if (true) break;

case 41:
this.state = 46;
parent._medialink = parent._hdlink;
 if (true) break;

case 43:
this.state = 46;
parent._medialink = parent._sdlink;
 if (true) break;

case 45:
this.state = 46;
parent.mostCurrent._activity.Finish();
return;

case 46:
this.state = 59;
// The download service is started with the link left in _medialink, and this activity then
// finishes.
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(parent.mostCurrent._downloaderservice.getObject()));
parent.mostCurrent._activity.Finish();
 if (true) break;

case 48:
this.state = 49;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("اختر الدقة"),BA.ObjectToCharSequence(""),"عالية","الغاء","ضعيفة",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 103;
return;
case 103:
this.state = 49;
_result = (Integer) result[0];
if (true) break;

case 49:
this.state = 56;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 51;
}else if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
this.state = 53;
}else {
this.state = 55;
}if (true) break;

case 51:
this.state = 56;
parent._medialink = parent._hdlink;
 if (true) break;

case 53:
this.state = 56;
parent._medialink = parent._sdlink;
 if (true) break;

case 55:
this.state = 56;
parent.mostCurrent._activity.Finish();
return;

case 56:
this.state = 59;
_in = new anywheresoftware.b4a.objects.IntentWrapper();
// A plain-text SEND intent carries the title as subject and the link as text. It is wrapped in a
// chooser so the user picks the receiving app.
_in.Initialize("android.intent.action.SEND","");
_in.SetType("text/plain");
_in.setFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
_in.PutExtra("android.intent.extra.SUBJECT",(Object)(parent._title));
_in.PutExtra("android.intent.extra.TEXT",(Object)(parent._medialink));
_in.PutExtra("title",(Object)(parent._title));
_in.WrapAsIntentChooser("تحميل بواسطة");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_in.getObject()));
parent.mostCurrent._activity.Finish();
 if (true) break;

case 58:
this.state = 59;
parent.mostCurrent._activity.Finish();
return;

case 59:
this.state = 62;
 if (true) break;

case 61:
this.state = 62;
parent.mostCurrent._activity.Finish();
return;

case 62:
this.state = 63;
 if (true) break;

case 63:
this.state = 85;
 if (true) break;

case 65:
this.state = 66;
// For a launch without link extras, the update flag is cleared and the intent's data URI, which
// may be null, is read.
parent._updatechecked = anywheresoftware.b4a.keywords.Common.False;
parent._datauri = _in.GetData();
 if (true) break;

case 66:
this.state = 84;
if (parent._datauri!= null) { 
this.state = 68;
}else {
this.state = 83;
}if (true) break;

case 68:
this.state = 69;
parent._title = BA.ObjectToString(_in.GetExtra("title"));
 if (true) break;

case 69:
this.state = 74;
// Subtitles come from the subs extra when present and are otherwise set to empty, so a previous
// value is not reused.
if (_in.GetExtra("subs")!= null) { 
this.state = 71;
}else {
this.state = 73;
}if (true) break;

case 71:
this.state = 74;
parent._subtitle = BA.ObjectToString(_in.GetExtra("subs"));
 if (true) break;

case 73:
this.state = 74;
parent._subtitle = "";
 if (true) break;

case 74:
this.state = 81;
if (parent._datauri.startsWith("file://")) { 
this.state = 76;
}else if(parent._datauri.startsWith("http")) { 
this.state = 78;
}else {
this.state = 80;
}if (true) break;

case 76:
this.state = 81;
parent._medialink = parent._datauri;
 if (true) break;

case 78:
this.state = 81;
parent._medialink = parent._datauri;
 if (true) break;

case 80:
this.state = 81;
// maps a file-manager content path onto the primary external storage; other URIs play as they are
parent._medialink = parent._datauri.indexOf("external_root/")==-1 ? parent._datauri : "/storage/emulated/0/"+parent._datauri.substring((int) (parent._datauri.indexOf("external_root/")+14));
 if (true) break;

case 81:
this.state = 84;
// Every data-URI launch starts the player with _playstate set to "ready".
parent._playstate = "ready";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(parent.mostCurrent._player.getObject()));
 if (true) break;

case 83:
this.state = 84;
// With no data URI, the title is cleared and only the main screen is shown.
parent._title = "";
 if (true) break;

case 84:
this.state = 85;
 if (true) break;

case 85:
this.state = 86;
// Reached by every path that did not return early, including after an interstitial was shown. It
// loads the main layout, a full-width panel 270 dip high holding the ads layout, and a
// medium-rectangle banner.
parent.mostCurrent._activity.LoadLayout("main",mostCurrent.activityBA);
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"p");
_p.SetLayout((int) (0),(int) (0),parent.mostCurrent._activity.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (270)));
_p.LoadLayout("ads",mostCurrent.activityBA);
parent.mostCurrent._bannerad.Initialize2(mostCurrent.activityBA,"BannerAd","ca-app-pub-0000000000000000/0000000002",anywheresoftware.b4a.admobwrapper.AdViewWrapper.SIZE_IAB_MRECT);
parent.mostCurrent._bannerad.LoadAd();
if (true) break;

case 86:
this.state = 89;
// Default subtitle and display settings files are written only when missing, so values changed
// elsewhere persist. Each file is checked independently of the others.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"subsize")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 88;
}if (true) break;

case 88:
this.state = 89;
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"subsize","25");
 if (true) break;

case 89:
this.state = 92;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"subclr")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 91;
}if (true) break;

case 91:
this.state = 92;
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"subclr","-1");
 if (true) break;

case 92:
this.state = 95;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"subclrout")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 94;
}if (true) break;

case 94:
this.state = 95;
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"subclrout","-16777216");
 if (true) break;

case 95:
this.state = 98;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"swd")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 97;
}if (true) break;

case 97:
this.state = 98;
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"swd","off");
 if (true) break;

case 98:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Empty bodies: the inputlist_result and msgbox_result events go to whichever sub is suspended in
 * WaitFor, which reads the answer from result[0].
 */
public static void _inputlist_result(int _index) throws Exception{
}
public static void _msgbox_result(int _result) throws Exception{
}
/**
 * The back key shows the interstitial if it is loaded, otherwise finishes, and returns true so
 * runDirectly treats the key as consumed. Any other key returns false and reaches the platform.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (mostCurrent._interstitialad.getReady()) { 
mostCurrent._interstitialad.Show();
 }else {
mostCurrent._activity.Finish();
 };
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * On resume, an "end" value in _medialink is cleared. It is answered by showing the interstitial
 * if that is initialized and loaded, and by finishing otherwise.
 */
public static String  _activity_resume() throws Exception{
if (_medialink.equals("end")) { 
_medialink = "";
if (mostCurrent._interstitialad.IsInitialized()) { 
if (mostCurrent._interstitialad.getReady()) { 
mostCurrent._interstitialad.Show();
 }else {
mostCurrent._activity.Finish();
 };
 }else {
mostCurrent._activity.Finish();
 };
 };
return "";
}
public static String  _button1_click() throws Exception{
// An empty text field gets a blocking message. Otherwise the typed text becomes _medialink and the
// player is started.
if ((mostCurrent._b4xfloattextfield1._gettext()).equals("")) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("You have to type a link first to play"),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
 }else {
_medialink = mostCurrent._b4xfloattextfield1._gettext();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._player.getObject()));
 };
return "";
}
/**
 * getObject() prints as "class seven.zero.sap.main". Dropping the "class " prefix leaves the class
 * name, and its static processBA field is then read by reflection.
 */
public static Object  getProcessBAObject() throws Exception{
        anywheresoftware.b4j.object.JavaObject jo = new anywheresoftware.b4j.object.JavaObject();
        jo.InitializeStatic(BA.ObjectToString(getObject()).substring("class ".length()));
        return jo.GetField("processBA");
    }

/**
 * Calls startActivityForResult on processBA, passing an IOnActivityResult proxy created with the
 * ion event prefix and the given intent. The result comes back through onActivityResult.
 */
public static String _launchintentforresult(anywheresoftware.b4a.objects.IntentWrapper _intent1) throws Exception{
        anywheresoftware.b4j.object.JavaObject jo = new anywheresoftware.b4j.object.JavaObject();
        jo.setObject(getProcessBAObject());
        jo.RunMethod("startActivityForResult", 
    new Object[] {jo.CreateEvent(processBA, "anywheresoftware.b4a.IOnActivityResult", "ion", anywheresoftware.b4a.keywords.Common.Null), 
   (Object) _intent1.getObject()});
        return "";
    }
/**
 * Runs for each new activity instance through initializeGlobals, before activity_create. It
 * creates fresh wrappers that Activity_Create and the handlers then initialize and use, and resets
 * _aspectmode to 7 each time.
 */
public static String  _globals() throws Exception{
mostCurrent._bannerad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._interstitialad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper();
mostCurrent._adp = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._optionlist = new anywheresoftware.b4a.objects.collections.List();
_aspectmode = (int) (7);
mostCurrent._b4xfloattextfield1 = new seven.zero.sap.b4xfloattextfield();
return "";
}
/**
 * Runs after the interstitial closes and repeats the four-option flow of Activity_Create. A
 * cancelled option list here just ends the sub instead of finishing the activity.
 */
public static void  _iad_adclosed() throws Exception{
ResumableSub_IAD_AdClosed rsub = new ResumableSub_IAD_AdClosed(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_IAD_AdClosed extends BA.ResumableSub {
public ResumableSub_IAD_AdClosed(seven.zero.sap.main parent) {
this.parent = parent;
}
seven.zero.sap.main parent;
anywheresoftware.b4a.objects.collections.List _options = null;
int _index = 0;
int _result = 0;
anywheresoftware.b4a.objects.IntentWrapper _intent1 = null;
anywheresoftware.b4a.objects.IntentWrapper _in = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 54;
// A link of "end" finishes the activity without offering options.
if (parent._medialink.equals("end")) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 54;
parent.mostCurrent._activity.Finish();
 if (true) break;

case 5:
this.state = 6;
_options = new anywheresoftware.b4a.objects.collections.List();
_options = anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("تشغيل"),(Object)("مشغل خارجي"),(Object)("تحميل"),(Object)("تحميل خارجي")});
anywheresoftware.b4a.keywords.Common.InputListAsync(_options,BA.ObjectToCharSequence(""),(int) (-1),processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("inputlist_result", processBA, this, null);
this.state = 55;
return;
case 55:
this.state = 6;
_index = (Integer) result[0];
if (true) break;

case 6:
this.state = 53;
if (_index!=anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
this.state = 8;
}if (true) break;

case 8:
this.state = 9;
if (true) break;

case 9:
this.state = 52;
switch (_index) {
case 0: {
this.state = 11;
break; }
case 1: {
this.state = 21;
break; }
case 2: {
this.state = 31;
break; }
case 3: {
this.state = 41;
break; }
default: {
this.state = 51;
}
 }
if (true) break;

case 11:
this.state = 12;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("اختر الدقة"),BA.ObjectToCharSequence(""),"عالية","الغاء","ضعيفة",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 56;
return;
case 56:
this.state = 12;
_result = (Integer) result[0];
if (true) break;

case 12:
this.state = 19;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 14;
}else if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
this.state = 16;
}else {
this.state = 18;
}if (true) break;

case 14:
this.state = 19;
parent._medialink = parent._hdlink;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(parent.mostCurrent._player.getObject()));
 if (true) break;

case 16:
this.state = 19;
parent._medialink = parent._sdlink;
parent._playstate = "ready";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(parent.mostCurrent._player.getObject()));
 if (true) break;

case 18:
this.state = 19;
// This cancel finishes and still runs on to the final state. The quality-dialog cancels of options
// 1 to 3 return at once instead.
parent.mostCurrent._activity.Finish();
 if (true) break;

case 19:
this.state = 52;
 if (true) break;

case 21:
this.state = 22;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("اختر الدقة"),BA.ObjectToCharSequence(""),"عالية","الغاء","ضعيفة",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 57;
return;
case 57:
this.state = 22;
_result = (Integer) result[0];
if (true) break;

case 22:
this.state = 29;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 24;
}else if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
this.state = 26;
}else {
this.state = 28;
}if (true) break;

case 24:
this.state = 29;
parent._medialink = parent._hdlink;
 if (true) break;

case 26:
this.state = 29;
parent._medialink = parent._sdlink;
 if (true) break;

case 28:
this.state = 29;
parent.mostCurrent._activity.Finish();
return;

case 29:
this.state = 52;
_intent1 = new anywheresoftware.b4a.objects.IntentWrapper();
_intent1.Initialize("android.intent.action.VIEW",parent._medialink);
_intent1.PutExtra("title",(Object)(parent._title));
_intent1.SetType("video/mp4");
_launchintentforresult(_intent1);
parent.mostCurrent._activity.Finish();
 if (true) break;

case 31:
this.state = 32;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("اختر الدقة"),BA.ObjectToCharSequence(""),"عالية","الغاء","ضعيفة",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 58;
return;
case 58:
this.state = 32;
_result = (Integer) result[0];
if (true) break;

case 32:
this.state = 39;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 34;
}else if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
this.state = 36;
}else {
this.state = 38;
}if (true) break;

case 34:
this.state = 39;
parent._medialink = parent._hdlink;
 if (true) break;

case 36:
this.state = 39;
parent._medialink = parent._sdlink;
 if (true) break;

case 38:
this.state = 39;
parent.mostCurrent._activity.Finish();
return;

case 39:
this.state = 52;
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(parent.mostCurrent._downloaderservice.getObject()));
parent.mostCurrent._activity.Finish();
 if (true) break;

case 41:
this.state = 42;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("اختر الدقة"),BA.ObjectToCharSequence(""),"عالية","الغاء","ضعيفة",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 59;
return;
case 59:
this.state = 42;
_result = (Integer) result[0];
if (true) break;

case 42:
this.state = 49;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 44;
}else if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
this.state = 46;
}else {
this.state = 48;
}if (true) break;

case 44:
this.state = 49;
parent._medialink = parent._hdlink;
 if (true) break;

case 46:
this.state = 49;
parent._medialink = parent._sdlink;
 if (true) break;

case 48:
this.state = 49;
parent.mostCurrent._activity.Finish();
return;

case 49:
this.state = 52;
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize("android.intent.action.SEND","");
_in.SetType("text/plain");
_in.setFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
_in.PutExtra("android.intent.extra.SUBJECT",(Object)(parent._title));
_in.PutExtra("android.intent.extra.TEXT",(Object)(parent._medialink));
_in.PutExtra("title",(Object)(parent._title));
_in.WrapAsIntentChooser("تحميل بواسطة");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_in.getObject()));
parent.mostCurrent._activity.Finish();
 if (true) break;

case 51:
this.state = 52;
parent.mostCurrent._activity.Finish();
return;

case 52:
this.state = 53;
 if (true) break;

case 53:
this.state = 54;
 if (true) break;

case 54:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Resets every module's process globals once per process, in a fixed order. A checked exception
 * from any of them is rethrown unchecked, and because the flag is set first, the list is not
 * retried.
 */
public static void  initializeProcessGlobals() {
    
        if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
	    try {
		        b4a.example.dateutils._process_globals();
main._process_globals();
player._process_globals();
statemanager._process_globals();
starter._process_globals();
firebasemessaging._process_globals();
utils._process_globals();
downloaderservice._process_globals();
down._process_globals();
httputils2service._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
/**
 * Clears the shared link, title, data and play-state fields and the update flag; it runs once per
 * process from initializeProcessGlobals.
 */
public static String _process_globals() throws Exception{
_medialink = "";
_title = "";
_subtitle = "";
_hdlink = "";
_sdlink = "";
_datauri = "";
_playstate = "";
_updatechecked = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Empty body: job results reach _update through WaitFor, with the job as the event sender.
 */
public static void _jobdone(seven.zero.sap.httpjob _job) throws Exception{
}
/**
 * Downloads a version number and asks the user only if it is above this app's version code. One
 * answer finishes the activity, and the other downloads a link and opens it in the store or a
 * browser.
 */
public static void  _update() throws Exception{
ResumableSub_update rsub = new ResumableSub_update(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_update extends BA.ResumableSub {
public ResumableSub_update(seven.zero.sap.main parent) {
this.parent = parent;
}
seven.zero.sap.main parent;
seven.zero.sap.httpjob _updatedownlad = null;
int _result = 0;
anywheresoftware.b4a.objects.IntentWrapper _market = null;
String _uri = "";
anywheresoftware.b4a.phone.Phone.PhoneIntents _browser = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
// A flag already set means a prompt was shown before, so updatecheck.txt is deleted and the flag
// cleared before checking again.
if (parent._updatechecked==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"updatecheck.txt");
parent._updatechecked = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 4:
this.state = 5;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("جاري التحميل"),anywheresoftware.b4a.keywords.Common.False);
_updatedownlad = new seven.zero.sap.httpjob();
_updatedownlad._initialize(processBA,"updatedownlad",main.getObject());
_updatedownlad._download("http://updates.example/player/uv.txt");
// Suspends until the jobdone event whose sender is this job fires, then continues with the job in
// result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_updatedownlad));
this.state = 35;
return;
case 35:
this.state = 5;
_updatedownlad = (seven.zero.sap.httpjob) result[0];
if (true) break;

case 5:
this.state = 34;
if (_updatedownlad._success) { 
this.state = 7;
}else {
this.state = 33;
}if (true) break;

case 7:
this.state = 8;
if (true) break;

case 8:
this.state = 31;
// The body is parsed as a number, and non-numeric text throws NumberFormatException out of the
// sub. For example, "12" against version code 10 shows the prompt, while "10" skips to hiding the
// progress dialog.
if (Double.parseDouble(_updatedownlad._getstring())>anywheresoftware.b4a.keywords.Common.Application.getVersionCode()) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
// The flag is set before waiting. Positive deletes the marker and finishes, negative fetches the
// update link, and cancel also deletes the marker and finishes.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("يرجى التحديث الى اخر اصدار لمواصلة استعمال التطبيق"),BA.ObjectToCharSequence("تحديث متوفر"),"لاحقا","","تحديث الان",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),processBA,anywheresoftware.b4a.keywords.Common.False);
parent._updatechecked = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 36;
return;
case 36:
this.state = 11;
_result = (Integer) result[0];
if (true) break;

case 11:
this.state = 30;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 13;
}else if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
this.state = 15;
}else {
this.state = 29;
}if (true) break;

case 13:
this.state = 30;
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"updatecheck.txt");
parent.mostCurrent._activity.Finish();
 if (true) break;

case 15:
this.state = 16;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("يرجى الانتظار"),anywheresoftware.b4a.keywords.Common.False);
// The same job object is re-initialized for the second download, whose body is the address to
// open.
_updatedownlad._initialize(processBA,"updatedownlad",main.getObject());
_updatedownlad._download("http://updates.example/player/ul.txt");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_updatedownlad));
this.state = 37;
return;
case 37:
this.state = 16;
_updatedownlad = (seven.zero.sap.httpjob) result[0];
if (true) break;

case 16:
this.state = 27;
if (_updatedownlad._success) { 
this.state = 18;
}else {
this.state = 26;
}if (true) break;

case 18:
this.state = 19;
if (true) break;

case 19:
this.state = 24;
// A body starting with the store address prefix opens as a VIEW intent, and any other body opens
// in a browser. Either way the activity then finishes.
if (_updatedownlad._getstring().startsWith("https://play.google.com")) { 
this.state = 21;
}else {
this.state = 23;
}if (true) break;

case 21:
this.state = 24;
_market = new anywheresoftware.b4a.objects.IntentWrapper();
_uri = "";
_uri = _updatedownlad._getstring();
_market.Initialize(_market.ACTION_VIEW,_uri);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_market.getObject()));
parent.mostCurrent._activity.Finish();
 if (true) break;

case 23:
this.state = 24;
_browser = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_browser.OpenBrowser(_updatedownlad._getstring())));
parent.mostCurrent._activity.Finish();
 if (true) break;

case 24:
this.state = 27;
 if (true) break;

case 26:
this.state = 27;
// If the link download fails, progress is hidden, an error message is shown, the marker is deleted
// and the activity finishes.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("فشل الاتصال في الخادم"),BA.ObjectToCharSequence(""),processBA);
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"updatecheck.txt");
parent.mostCurrent._activity.Finish();
 if (true) break;

case 27:
this.state = 30;
 if (true) break;

case 29:
this.state = 30;
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"updatecheck.txt");
parent.mostCurrent._activity.Finish();
 if (true) break;

case 30:
this.state = 31;
 if (true) break;

case 31:
this.state = 34;
 if (true) break;

case 33:
this.state = 34;
 if (true) break;

// Every path reaches this step, including a failed version download, and hides the progress
// dialog.
case 34:
this.state = -1;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) break;

            }
        }
    }
}
}
