/*
 * Runs a full-screen video player screen. onCreate builds a root layout, WaitForLayout polls until
 * that layout has a size, and afterFirstLayout then creates the per-activity context and raises
 * the globals, activity_create and activity_resume events that the underscore-prefixed static
 * handlers below serve. Those handlers share state through mostCurrent, which points at the live
 * instance, and through static timers and _resumeposition that outlive any one instance.
 * _startplayback builds a player from mainModule._medialink, and quality switches, errors and
 * state restore release that player and call it again. The aspect mode and brightness persist in
 * internal files, and the position and link persist through stateManager across pauses.
 */
package seven.zero.sap;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * One instance at a time is treated as live. mostCurrent is set in onCreate and onResume and
 * cleared in onPause, and afterFirstLayout, onPause and ResumeMessage return early when their
 * instance is not mostCurrent, so a replaced instance stops driving events.
 */
public class player extends Activity implements B4AActivity{
	/**
	 * Static so the static handlers below can reach the views and the player. It is null from
	 * onPause until the next onResume or onCreate.
	 */
	public static player mostCurrent;
	/**
	 * Set once WaitForLayout has seen a non-zero width, and reset by each onCreate so that every
	 * new instance waits again. It stops WaitForLayout from running the setup twice when several
	 * posts are pending.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process has been raised. It is passed to
	 * that event and also decides whether SHELL is sent in shell mode.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Shared by all instances. Only the first onCreate in the process creates it, and later
	 * instances reuse it.
	 */
	public static BA processBA;
    /**
     * Per instance and null until afterFirstLayout runs. onResume uses that null to tell a fresh
     * create apart from a real resume.
     */
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Set in onPause when the instance is not finishing, so that the next onCreate can finish the
     * old one. Cleared in onDestroy.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Lazily cached result of subExists. Null means it has not been looked up yet, and after the
     * first key press the lookup is never repeated.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	/**
	 * The order of steps matters here: requestFeature must come before setContentView, because the
	 * platform rejects window feature requests once content has been set.
	 */
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this; 
		// The first instance in the process builds processBA and records the display density as
		// the device scale. Any later instance instead finishes the paused instance kept in
		// previousOne, unless that is this same object or it has already been collected.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "seven.zero.sap", "seven.zero.sap.player");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (player).");
				p.finish();
			}
		}
        // The process stays marked paused until afterFirstLayout has raised activity_create and
        // activity_resume for this instance.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Cleared so that the shared context does not point at the previous instance's context
        // while this one is still waiting for layout. afterFirstLayout sets it again.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that WaitForLayout performs its setup for this new instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The 5 ms layout poll is only scheduled here when startFromActivity returns true. The
        // same WaitForLayout object is also handed to that call.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms until the root layout reports a non-zero width. It then copies
	 * the measured height and width into the layout params and calls afterFirstLayout on whichever
	 * instance is current at that moment.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// A zero width means the first layout pass has not happened yet, so the check is
			// retried 5 ms later.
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
	/**
	 * Builds the per-instance context and activity wrapper, then raises globals, activity_create
	 * and activity_resume in that order. Both this != mostCurrent checks stop a stale instance,
	 * since another onCreate or onResume can replace mostCurrent while the layout poll is pending
	 * or while activity_create runs.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
        activityBA = new BA(this, layout, processBA, "seven.zero.sap", "seven.zero.sap.player");
        
        // Kept as a weak reference, so the shared process context does not hold this activity in
        // memory.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised only for the first instance and CREATE for every
        // instance, before the wrapper is reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "seven.zero.sap.player", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // main's initializeProcessGlobals runs on every create. After it comes the globals event,
        // served by _globals below, which gives mostCurrent fresh view and player wrappers before
        // activity_create uses them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (player) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the first create, so later instances and recreations receive isFirst as
		// false.
		isFirst = false;
		// activity_create may have let another instance become current. If so, this one skips its
		// own resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (player) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is looked up by reflection and only on SDK 11 or later. Any
        // failure is printed and ignored, so the menu is simply not refreshed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * Items are collected here and only become real menu entries in onCreateOptionsMenu. Adding
	 * the same item twice produces two entries.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action bar home button by reflection when an activity_actionbarhomeclick handler
	 * exists. It then lets the oncreateoptionsmenu hook take over if that hook returns true.
	 * Otherwise it returns false when no items were collected, or adds each item with its icon
	 * and, on SDK 11 or later, show-if-room for items marked addToBar.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each item's click raises its eventName in lower case followed by _click, so an item
			// whose event name is Save raises save_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 /**
  * The home button id raises activity_actionbarhomeclick and is consumed. Every other item is left
  * to the platform default.
  */
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
/**
 * Always returns true so that the menu is shown, whatever the prepare hook does with it.
 */
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    /**
     * The focus event is raised only when a handler for it exists, and this is checked on every
     * focus change. Here the handler is _activity_windowfocuschanged.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Holds the event name, already lower-cased by onCreateOptionsMenu. The item's title is passed
	 * as the event sender.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return player.class;
	}
    /**
     * Returns true or false to report the key as handled or not, or null to let onKeyDown fall
     * back to the platform default. A key-down hook that returns true wins. Otherwise the
     * activity_keypress handler, looked up only once, decides.
     */
    private Boolean onKeyDownHandler(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On SDK 18 and later, Back is not handled inline. It is posted to HandleKeyDelayed
			// and consumed at once, so activity_keypress runs only after this key callback has
			// returned.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
				// A null or true result consumes the key. A false result on Back finishes the
				// activity, and a false result on any other key falls through to the null return
				// and so to the platform default.
				if (res == null || res == true) {
                    return true;
                }
                else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
					finish();
					return true;
				}
			}
		}
		
        return null;
	}
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		Boolean res = onKeyDownHandler(keyCode, event);
        if (res == null)
			return super.onKeyDown(keyCode, event);
        else
			return res;
	}
    /**
     * Replays the same activity_keypress decision for the posted key code. When it runs from the
     * handler, its boolean result is discarded.
     */
    private class HandleKeyDelayed implements Runnable {
    	int kc;
		public void run() {
			runDirectly(kc);
		}
        public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
                return true;
			else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
    }
    /**
     * Follows the key-down pattern without the delayed Back case. A hook or activity_keyup result
     * of null or true consumes the key, and otherwise the platform default runs.
     */
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	/**
	 * setIntent makes later getIntent calls return this new intent instead of the one that started
	 * the activity.
	 */
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Does nothing beyond the platform call until afterFirstLayout has built _activity, or when a
     * newer instance is already current. Otherwise it raises activity_pause with whether the
     * activity is finishing, marks the process paused and clears mostCurrent. It records this
     * instance in previousOne only when the activity is not finishing, so a user close leaves
     * nothing behind to be finished later.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (player) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	/**
	 * Clearing previousOne here means a later onCreate has no old instance to finish.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Makes this the current instance. When activityBA already exists, the resume event is posted
     * rather than raised directly. On the first resume after onCreate, afterFirstLayout raises
     * activity_resume itself instead.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the instance weakly. When run, it raises activity_resume only if that same instance is
     * still mostCurrent, so a resume queued for an activity that has since paused or been replaced
     * is dropped.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            player mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (player) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
     /**
      * Forwards the result first and then runs the hook. The hook receives only the request and
      * result codes, not the data intent.
      */
     @Override
	 protected void onActivityResult(int requestCode, int resultCode, 
	      android.content.Intent data) {
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }
    /**
     * The globals event is served by _globals below, which writes through mostCurrent, so it must
     * run after mostCurrent has been set.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    /**
     * Reads grantResults in step with permissions, up to the length of permissions. For example, a
     * denied camera permission produces the pair {the permission name, false}.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
			Object[] o;
			// One event is raised per permission.
			if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
				o = new Object[] {permissions[i], true};
			else
				o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.phone.Phone phone = null;
public anywheresoftware.b4a.phone.Phone.PhoneWakeState wakeState = null;
public anywheresoftware.b4a.objects.SimpleExoPlayerWrapper exoPlayer = null;
public anywheresoftware.b4a.objects.SimpleExoPlayerViewWrapper _simpleexoplayerview1 = null;
public flm.b4a.gesturedetector.GestureDetectorForB4A upPanelGesture = null;
public flm.b4a.gesturedetector.GestureDetectorForB4A controlPanelGesture = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public anywheresoftware.b4a.objects.SeekBarWrapper _seekbar1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label2 = null;
public anywheresoftware.b4a.objects.PanelWrapper _controlpanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _uppanel = null;
public seven.zero.sap.scrollinglabel _title = null;
public anywheresoftware.b4a.objects.LabelWrapper _pp = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _progressbar1 = null;
/**
 * The four timers are static, so they outlive the activity. _activity_create re-initializes each
 * of them with its event prefix, t1 to t4, and its interval.
 */
public static anywheresoftware.b4a.objects.Timer _positiontimer = null;
public static anywheresoftware.b4a.objects.Timer _hidecontrolstimer = null;
public static anywheresoftware.b4a.objects.Timer _buffertimer = null;
public static anywheresoftware.b4a.objects.Timer _screenmodetimer = null;
public anywheresoftware.b4a.objects.LabelWrapper _lock = null;
/**
 * Milliseconds to seek to once playback is running. A non-zero value means a seek is pending, and
 * t1_tick applies it and resets it to 0.
 */
public static long _resumeposition = 0L;
/**
 * Static although written through mostCurrent. _startplayback briefly stores the upper-cased link
 * here, and _activity_create then stores the last path segment.
 */
public static String _currentfilename = "";
public anywheresoftware.b4a.admobwrapper.AdViewWrapper bannerAd = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper interstitialAd = null;
public anywheresoftware.b4a.objects.LabelWrapper _screenmode = null;
public anywheresoftware.b4a.objects.SeekBarWrapper _seekbar2 = null;
public anywheresoftware.b4a.objects.SeekBarWrapper _seekbar3 = null;
public smm.mpsspackage.mpss screenshotter = null;
public anywheresoftware.b4a.objects.LabelWrapper _quality = null;
public b4a.example.dateutils dateUtils = null;
public seven.zero.sap.main mainModule = null;
public seven.zero.sap.statemanager stateManager = null;
public seven.zero.sap.starter starterModule = null;
public seven.zero.sap.firebasemessaging firebaseMessaging = null;
public seven.zero.sap.utils utilsModule = null;
public seven.zero.sap.downloaderservice downloaderService = null;
public seven.zero.sap.down downModule = null;
public seven.zero.sap.httputils2service httpUtilsService = null;

/**
 * Finds the main class from the app's package name and invokes its static initializeProcessGlobals
 * by reflection. Any failure, such as a missing class or method, is rethrown unchecked and aborts
 * afterFirstLayout.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }
/**
 * Sizes the activity to the real display, loads the player layout, starts playback and then lets
 * saved state override it. It then sets up the timers, gestures, ads, volume and brightness. It
 * relies on _globals having created every wrapper it uses.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.keywords.LayoutValues _lv = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _cv = null;
anywheresoftware.b4j.object.JavaObject _viewjo = null;
// The size from _computelayoutvalues is pushed onto the activity view through setBottom and
// setRight as well as through the wrapper, so the layout loaded next is laid out against the real
// display size.
_lv = _computelayoutvalues();
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject((java.lang.Object)(mostCurrent._activity.getObject()));
_jo.RunMethod("setBottom",new Object[]{(Object)(_lv.Height)});
_jo.RunMethod("setRight",new Object[]{(Object)(_lv.Width)});
mostCurrent._activity.setHeight(_lv.Height);
mostCurrent._activity.setWidth(_lv.Width);
mostCurrent._activity.LoadLayout("player",mostCurrent.activityBA);
mostCurrent.screenshotter.Initialize(processBA,"mp");
// The quality label is only usable when the SD link is longer than 10 characters. It reads SD when
// the current link ends in SD.mp4 and HD otherwise, and a link of 10 characters or fewer disables
// it.
if (mostCurrent.mainModule._sdlink.length()>10) { 
if (mostCurrent.mainModule._medialink.endsWith("SD.mp4")) { 
mostCurrent._quality.setText(BA.ObjectToCharSequence("SD"));
 }else {
mostCurrent._quality.setText(BA.ObjectToCharSequence("HD"));
 };
 }else {
mostCurrent._quality.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
// Zeroed so that t1_tick does not seek the freshly started player.
_resumeposition = (long) (0);
// Playback starts here; a restored state below starts it again on the saved link.
_startplayback();
// The resize mode comes from aspect.txt, which the pinch gestures and _mode_click write.
mostCurrent._simpleexoplayerview1.setResizeMode(anywheresoftware.b4a.keywords.Common.File.GetText(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"aspect.txt"));
// Locks the screen to landscape, allowing either way round according to the sensor.
mostCurrent.phone.SetScreenOrientation(processBA,android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
// A restored state replaces the link with the "ur" setting, plays it and seeks to the "exo"
// position, both written by _activity_pause. Otherwise playback starts at 0.
if (mostCurrent.stateManager._restorestate(mostCurrent.activityBA,mostCurrent._activity,"player",(int) (60))==anywheresoftware.b4a.keywords.Common.False) { 
// A False result from _restorestate means there is no saved state, so main's link keeps playing
// from 0.
mostCurrent.exoPlayer.setPosition((int) (0));
 }else {
mostCurrent.mainModule._medialink = mostCurrent.stateManager._getsetting(mostCurrent.activityBA,"ur");
mostCurrent.exoPlayer.Release();
_startplayback();
// The saved position is parsed as a double and then truncated to int. For example, a stored
// "90500" seeks to 90.5 seconds.
mostCurrent.exoPlayer.setPosition((int)(Double.parseDouble(mostCurrent.stateManager._getsetting(mostCurrent.activityBA,"exo"))));
 };
// Playback keeps the device awake from here. _activity_pause releases the keep-alive and
// _activity_resume takes it again.
mostCurrent.wakeState.KeepAlive(processBA,anywheresoftware.b4a.keywords.Common.True);
// t1 (position, every 1 s) and t3 (buffering, every 1 s) run from the start. t2 (4 s, hides the
// controls) and t4 (375 ms, hides the screen-mode label) start disabled, and the gesture and click
// handlers enable them.
_positiontimer.Initialize(processBA,"t1",(long) (1000));
_positiontimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_buffertimer.Initialize(processBA,"t3",(long) (1000));
_buffertimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_hidecontrolstimer.Initialize(processBA,"t2",(long) (4000));
_hidecontrolstimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_screenmodetimer.Initialize(processBA,"t4",(long) (375));
_screenmodetimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_cv = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
// turn off click sounds on every view
{
// The view list is taken after LoadLayout but before the banner is added, so the banner keeps its
// own sound setting.
final anywheresoftware.b4a.BA.IterableList _views = mostCurrent._activity.GetAllViewsRecursive();
final int _count = _views.getSize();
for (int _i = 0; _i < _count;_i++){
_cv.setObject((android.view.View)(_views.Get(_i)));
_viewjo = new anywheresoftware.b4j.object.JavaObject();
_viewjo.setObject((java.lang.Object)(_cv.getObject()));
_viewjo.RunMethod("setSoundEffectsEnabled",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.False)});
 }
};
// The up panel, whose gestures bring up the controls, starts on top. The control panel is brought
// over it only while it is shown.
mostCurrent._uppanel.BringToFront();
mostCurrent._currentfilename = "";
mostCurrent._currentfilename = mostCurrent.mainModule._medialink;
while (mostCurrent._currentfilename.indexOf("/")!=-1) {
mostCurrent._currentfilename = mostCurrent._currentfilename.substring((int) (mostCurrent._currentfilename.indexOf("/")+1));
 }
;
// main's title is used unless it is empty or the literal string "null". Otherwise the file name is
// shown with %20 replaced by spaces, so "a%20b.mp4" shows as "a b.mp4".
if (mostCurrent.mainModule._title.equals("") == false && mostCurrent.mainModule._title.equals("null") == false) { 
mostCurrent._title._settext(mostCurrent.mainModule._title);
 }else {
mostCurrent._title._settext(mostCurrent._currentfilename);
mostCurrent._title._settext(mostCurrent._title._gettext().replace("%20"," "));
 };
// Gestures on the up panel go to the gesture_ handlers, and gestures on the control panel go to
// the gesture1_ handlers.
mostCurrent.upPanelGesture.SetOnGestureListener(processBA,(android.view.View)(mostCurrent._uppanel.getObject()),"Gesture");
mostCurrent.controlPanelGesture.SetOnGestureListener(processBA,(android.view.View)(mostCurrent._controlpanel.getObject()),"Gesture1");
mostCurrent._label2.setText(BA.ObjectToCharSequence("00:00"));
// Gives the lock label a black shadow with radius 5 and offset (0, 1).
_applyshadow((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._lock.getObject()))),(float) (5),(float) (0),(float) (1),anywheresoftware.b4a.keywords.Common.Colors.Black);
// The banner is added at the origin at full activity size and then sent to the back, so it sits
// behind the layout's views. The interstitial is loaded now and shown by _player_complete if it is
// ready.
mostCurrent.bannerAd.Initialize2(mostCurrent.activityBA,"BannerAd","ca-app-pub-YOUR_PUBLISHER_ID/YOUR_BANNER_AD_UNIT_ID",mostCurrent.bannerAd.SIZE_IAB_MRECT);
mostCurrent._activity.AddView((android.view.View)(mostCurrent.bannerAd.getObject()),(int) (0),(int) (0),mostCurrent._activity.getWidth(),mostCurrent._activity.getHeight());
mostCurrent.bannerAd.LoadAd();
mostCurrent.interstitialAd.Initialize(mostCurrent.activityBA,"iad","ca-app-pub-YOUR_PUBLISHER_ID/YOUR_INTERSTITIAL_AD_UNIT_ID");
mostCurrent.interstitialAd.LoadAd();
mostCurrent.bannerAd.SendToBack();
// The volume bar's range and starting value both come from the music stream.
mostCurrent._seekbar2.setMax(mostCurrent.phone.GetMaxVolume(mostCurrent.phone.VOLUME_MUSIC));
mostCurrent._seekbar2.setValue(mostCurrent.phone.GetVolume(mostCurrent.phone.VOLUME_MUSIC));
// The brightness file holds the raw seekbar3 value from 0 to 100. The applied level has a floor of
// 5, so a saved 2 gives 0.05 and a saved 70 gives 0.70.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"brightness")) { 
mostCurrent._seekbar3.setValue((int)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"brightness"))));
mostCurrent.phone.SetScreenBrightness(processBA,(float) (anywheresoftware.b4a.keywords.Common.Max(Double.parseDouble(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"brightness")),5)/(double)100));
 };
mostCurrent._title._settextcolor(anywheresoftware.b4a.keywords.Common.Colors.White);
return "";
}
/**
 * Returns True to consume the key and False to hand it back to onKeyDownHandler, which finishes on
 * a False Back and otherwise lets the platform handle the key.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
// volume keys are left to the system
if (_keycode != anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_VOLUME_DOWN && _keycode != anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_VOLUME_UP) { 
// keys are swallowed while the screen is locked
if (mostCurrent._lock.getText().equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf13e))))) { 
return anywheresoftware.b4a.keywords.Common.True;
 };
// Back, outside the locked state, zeroes the pending seek, stops and releases the player, sets
// main's link to "end" and finishes the activity.
if (_keycode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) { 
_resumeposition = (long) (0);
mostCurrent.exoPlayer.Pause();
mostCurrent.exoPlayer.Release();
mostCurrent.mainModule._medialink = "end";
mostCurrent._activity.Finish();
 };
 };
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * A user close drops the saved player state. Any other pause stores the position under "exo" and
 * the link under "ur" and saves the layout state, all of which _activity_create reads back.
 * Settings are written out in both cases, and the keep-alive is released.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
mostCurrent.exoPlayer.Pause();
if (_userclosed) { 
mostCurrent.stateManager._resetstate(mostCurrent.activityBA,"player");
 }else {
mostCurrent.stateManager._setsetting(mostCurrent.activityBA,"exo",BA.NumberToString(mostCurrent.exoPlayer.getPosition()));
mostCurrent.stateManager._setsetting(mostCurrent.activityBA,"ur",mostCurrent.mainModule._medialink);
mostCurrent.stateManager._savestate(mostCurrent.activityBA,mostCurrent._activity,"player");
 };
mostCurrent.stateManager._savesettings(mostCurrent.activityBA);
mostCurrent.wakeState.ReleaseKeepAlive();
return "";
}
/**
 * The play/pause label serves as the playback state. If it shows the 0xf04c character, which
 * _pp_click sets after starting play, playback resumes. Any other label leaves the player paused.
 */
public static String  _activity_resume() throws Exception{
if (mostCurrent._pp.getText().equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf04c))))) { 
mostCurrent.exoPlayer.Play();
 }else {
mostCurrent.exoPlayer.Pause();
 };
mostCurrent.wakeState.KeepAlive(processBA,anywheresoftware.b4a.keywords.Common.True);
// A view taller than wide means portrait: the banner is hidden and the video uses FIT. In
// landscape the banner is shown again and the saved aspect mode returns.
if (mostCurrent._activity.getHeight()>mostCurrent._activity.getWidth()) { 
if (mostCurrent.bannerAd.IsInitialized()) { 
mostCurrent.bannerAd.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._simpleexoplayerview1.setResizeMode("FIT");
 }else {
if (mostCurrent.bannerAd.IsInitialized()) { 
mostCurrent.bannerAd.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
mostCurrent._simpleexoplayerview1.setResizeMode(anywheresoftware.b4a.keywords.Common.File.GetText(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"aspect.txt"));
 };
return "";
}
/**
 * Starts the resumable sub. On focus gain it waits 300 ms before changing the system UI flags, and
 * on focus loss it ends at once.
 */
public static void  _activity_windowfocuschanged(boolean _hasfocus) throws Exception{
ResumableSub_Activity_WindowFocusChanged rsub = new ResumableSub_Activity_WindowFocusChanged(null,_hasfocus);
rsub.resume(processBA, null);
}
/**
 * State machine: state 0 goes to 1, then to 3, 4 and 6 when focus is gained, or straight to 10
 * when it is lost. State 6 sleeps 300 ms and returns, and the wake-up enters state 11 to set the
 * flags. With catchState 8, an exception in state 6 or 11 is recorded with setLastException and
 * routed through states 8, 9 and 10 to the end, so it is otherwise ignored.
 */
public static class ResumableSub_Activity_WindowFocusChanged extends BA.ResumableSub {
public ResumableSub_Activity_WindowFocusChanged(seven.zero.sap.player parent,boolean _hasfocus) {
this.parent = parent;
this._hasfocus = _hasfocus;
}
seven.zero.sap.player parent;
boolean _hasfocus;
anywheresoftware.b4j.object.JavaObject _jo = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 10;
if (_hasfocus) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 9;
this.catchState = 8;
this.state = 6;
if (true) break;

case 6:
this.state = 9;
this.catchState = 8;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject((java.lang.Object)(mostCurrent._activity.getObject()));
// The sub returns here and is resumed in state 11 after 300 ms, still in the activity's context.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (300));
this.state = 11;
return;
case 11:
this.state = 9;
;
// immersive sticky full screen with hidden navigation
_jo.RunMethod("setSystemUiVisibility",new Object[]{(Object)(5894)});
 if (true) break;

case 8:
this.state = 9;
this.catchState = 0;
 if (true) break;

case 9:
this.state = 10;
this.catchState = 0;
;
 if (true) break;

case 10:
this.state = -1;
;
if (true) break;

            }
        }
        catch (Exception e) {
            // With catchState 0 the exception leaves the sub. Otherwise the loop continues at the
            // catch state.
            if (catchState == 0)
                throw e;
            state = catchState;
            processBA.setLastException(e);
        }
    }
}
}
/**
 * Follows the same exit path as the Back key: zero the pending seek, stop and release the player,
 * set main's link to "end" and finish.
 */
public static String  _back_click() throws Exception{
_resumeposition = (long) (0);
mostCurrent.exoPlayer.Pause();
mostCurrent.exoPlayer.Release();
mostCurrent.mainModule._medialink = "end";
mostCurrent._activity.Finish();
return "";
}
/**
 * Rewinds 10 seconds, skipped only when the position is exactly 0. For example, 25000 becomes
 * 15000. The hide timer is disabled before the seek and enabled again after it.
 */
public static String  _backword_click() throws Exception{
_hidecontrolstimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (mostCurrent.exoPlayer.getPosition()!=0) { 
mostCurrent.exoPlayer.setPosition((int) ((mostCurrent.exoPlayer.getPosition()-10000)));
 };
_hidecontrolstimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Disabling and then re-enabling the hide timer is the pattern these handlers use to restart the
 * 4-second hide countdown after an interaction.
 */
public static String  _controlsbg_click() throws Exception{
_hidecontrolstimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_hidecontrolstimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Splits milliseconds into h:mm:ss, with the hour unpadded and the minutes and seconds padded to
 * two digits. For example, 3725000 gives "1:02:05", and 65000 gives "0:01:05", whose "0" hour the
 * callers strip to "01:05".
 */
public static String  _formattime(long _ms) throws Exception{
return anywheresoftware.b4a.keywords.Common.SmartStringFormatter("1.0",(Object)((int) (_ms/(double)3600000)))+":"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("2.0",(Object)((int) ((_ms % 3600000)/(double)60000)))+":"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("2.0",(Object)((int) ((_ms % 60000)/(double)1000)));
}
/**
 * Skips 10 seconds ahead unless that would land exactly on the duration. In a 60000 ms clip, 40000
 * goes to 50000, while 50000 stays where it is.
 */
public static String  _forword_click() throws Exception{
_hidecontrolstimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (mostCurrent.exoPlayer.getPosition()+10000!=mostCurrent.exoPlayer.getDuration()) { 
mostCurrent.exoPlayer.setPosition((int) ((mostCurrent.exoPlayer.getPosition()+10000)));
 };
_hidecontrolstimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Acts only while the lock label shows 0xf023, the state _lock_click returns to when unlocking. It
 * toggles play and pause like _pp_click, and the hide timer is left disabled.
 */
public static String  _gesture_ondoubletap(float _x,float _y,Object _motionevent) throws Exception{
if (mostCurrent._lock.getText().equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf023))))) { 
_hidecontrolstimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (mostCurrent._pp.getText().equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf04b))))) { 
mostCurrent.exoPlayer.Play();
mostCurrent._pp.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf04c))));
 }else if(mostCurrent._pp.getText().equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf04c))))) { 
mostCurrent.exoPlayer.Pause();
mostCurrent._pp.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf04b))));
 };
 };
return "";
}
/**
 * Pinch-in persists and applies FIT unless the lock label shows 0xf13e. The "Normal" label is
 * shown even while locked, and t4 hides it again 375 ms later.
 */
public static String  _gesture_onpinchclose(float _x,float _y,Object _motionevent) throws Exception{
if (mostCurrent._lock.getText().equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf13e)))) == false) { 
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"aspect.txt");
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"aspect.txt","FIT");
mostCurrent._simpleexoplayerview1.setResizeMode("FIT");
 };
mostCurrent._screenmode.setText(BA.ObjectToCharSequence("Normal"));
mostCurrent._screenmode.SetVisibleAnimated((int) (375),anywheresoftware.b4a.keywords.Common.True);
_screenmodetimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Pinch-out persists and applies FILL. Unlike pinch-in, the "Full" label is shown only when the
 * lock label does not show 0xf13e.
 */
public static String  _gesture_onpinchopen(float _x,float _y,Object _motionevent) throws Exception{
if (mostCurrent._lock.getText().equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf13e)))) == false) { 
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"aspect.txt");
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"aspect.txt","FILL");
mostCurrent._simpleexoplayerview1.setResizeMode("FILL");
mostCurrent._screenmode.setText(BA.ObjectToCharSequence("Full"));
mostCurrent._screenmode.SetVisibleAnimated((int) (375),anywheresoftware.b4a.keywords.Common.True);
_screenmodetimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Shows the lock label on every tap, and also the control panel when the lock label shows 0xf023.
 * The 4-second hide timer ends up enabled in both cases.
 */
public static String  _gesture_onsingletapconfirmed(float _x,float _y,Object _motionevent) throws Exception{
_hidecontrolstimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (mostCurrent._lock.getText().equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf023))))) { 
mostCurrent._controlpanel.SetVisibleAnimated((int) (375),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._controlpanel.BringToFront();
_hidecontrolstimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
mostCurrent._lock.SetVisibleAnimated((int) (375),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lock.BringToFront();
_hidecontrolstimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Tapping the shown control panel hides it and the lock label, puts the up panel back on top and
 * leaves the hide timer off.
 */
public static String  _gesture1_onsingletapconfirmed(float _x,float _y,Object _motionevent) throws Exception{
_hidecontrolstimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._controlpanel.SetVisibleAnimated((int) (375),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._uppanel.BringToFront();
mostCurrent._lock.SetVisibleAnimated((int) (375),anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * On SDK 17 and later it starts from getRealSize, the full display size, and subtracts the visible
 * frame's left offset in landscape or its top offset in portrait. For example, a real width of
 * 2340 with a frame left of 80 gives a width of 2260. Older versions use 100% of the current
 * layout size. Scale is the pixels per dip, so 275 px for 100 dip gives 2.75.
 */
public static anywheresoftware.b4a.keywords.LayoutValues  _computelayoutvalues() throws Exception{
anywheresoftware.b4a.keywords.LayoutValues _res = null;
anywheresoftware.b4a.phone.Phone _p = null;
anywheresoftware.b4j.object.JavaObject _j = null;
anywheresoftware.b4j.object.JavaObject _display = null;
anywheresoftware.b4j.object.JavaObject _point = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
_res = new anywheresoftware.b4a.keywords.LayoutValues();
_p = new anywheresoftware.b4a.phone.Phone();
if (_p.getSdkVersion()>=17) { 
_j = new anywheresoftware.b4j.object.JavaObject();
_j.InitializeContext(processBA);
_display = new anywheresoftware.b4j.object.JavaObject();
_display.setObject(_j.RunMethodJO("getSystemService",new Object[]{(Object)("window")}).RunMethod("getDefaultDisplay",(Object[]) anywheresoftware.b4a.keywords.Common.Null));
_point = new anywheresoftware.b4j.object.JavaObject();
_point.InitializeNewInstance("android.graphics.Point",(Object[]) anywheresoftware.b4a.keywords.Common.Null);
_display.RunMethod("getRealSize",new Object[]{_point.getObject()});
_res.Width = (int)(BA.ObjectToNumber(_point.GetField("x")));
_res.Height = (int)(BA.ObjectToNumber(_point.GetField("y")));
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r.Initialize((int) (0),(int) (0),(int) (0),(int) (0));
_j.RunMethodJO("getWindow",(Object[]) anywheresoftware.b4a.keywords.Common.Null).RunMethodJO("getDecorView",(Object[]) anywheresoftware.b4a.keywords.Common.Null).RunMethodJO("getWindowVisibleDisplayFrame",new Object[]{(Object)(_r.getObject())});
// take off the offset of the visible frame on the long side
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width>anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height) { 
_res.Width = (int) (_res.Width-_r.getLeft());
 }else {
_res.Height = (int) (_res.Height-_r.getTop());
 };
 }else {
_res.Width = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA);
_res.Height = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA);
 };
_res.Scale = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))/(double)100);
return _res;
}
/**
 * Replaces every per-instance view and player wrapper on mostCurrent with a new, uninitialized
 * one. The static timers and _resumeposition are created in _process_globals instead.
 */
public static String  _globals() throws Exception{
mostCurrent.phone = new anywheresoftware.b4a.phone.Phone();
mostCurrent.wakeState = new anywheresoftware.b4a.phone.Phone.PhoneWakeState();
mostCurrent.exoPlayer = new anywheresoftware.b4a.objects.SimpleExoPlayerWrapper();
mostCurrent._simpleexoplayerview1 = new anywheresoftware.b4a.objects.SimpleExoPlayerViewWrapper();
mostCurrent.upPanelGesture = new flm.b4a.gesturedetector.GestureDetectorForB4A();
mostCurrent.controlPanelGesture = new flm.b4a.gesturedetector.GestureDetectorForB4A();
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._seekbar1 = new anywheresoftware.b4a.objects.SeekBarWrapper();
mostCurrent._label2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._controlpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._uppanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._title = new seven.zero.sap.scrollinglabel();
mostCurrent._pp = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._progressbar1 = new anywheresoftware.b4a.objects.ProgressBarWrapper();
mostCurrent._currentfilename = "";
mostCurrent._lock = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent.bannerAd = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent.interstitialAd = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper();
mostCurrent._screenmode = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._seekbar2 = new anywheresoftware.b4a.objects.SeekBarWrapper();
mostCurrent._seekbar3 = new anywheresoftware.b4a.objects.SeekBarWrapper();
mostCurrent.screenshotter = new smm.mpsspackage.mpss();
mostCurrent._quality = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Closing the interstitial shown by _player_complete ends the screen much like Back does, zeroing
 * the seek, releasing the player, setting the link to "end" and finishing, but without a separate
 * Pause call.
 */
public static String  _iad_adclosed() throws Exception{
_resumeposition = (long) (0);
mostCurrent.exoPlayer.Release();
mostCurrent.mainModule._medialink = "end";
mostCurrent._activity.Finish();
return "";
}
/**
 * Toggles the lock label between 0xf023 and 0xf13e. Switching to 0xf13e hides the control panel
 * with the up panel on top, and switching back shows the panel and the lock label on top. Any
 * other text is left alone, and the hide countdown restarts either way.
 */
public static String  _lock_click() throws Exception{
_hidecontrolstimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (mostCurrent._lock.getText().equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf023))))) { 
mostCurrent._lock.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf13e))));
mostCurrent._controlpanel.SetVisibleAnimated((int) (375),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._uppanel.BringToFront();
 }else if(mostCurrent._lock.getText().equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf13e))))) { 
mostCurrent._lock.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf023))));
mostCurrent._controlpanel.SetVisibleAnimated((int) (375),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._controlpanel.BringToFront();
mostCurrent._lock.SetVisibleAnimated((int) (375),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lock.BringToFront();
 };
_hidecontrolstimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * The new mode is written to aspect.txt before the view reads it back, so _activity_create and
 * _activity_resume restore the same mode later.
 */
public static String  _mode_click() throws Exception{
_hidecontrolstimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// cycles FILL -> FIT -> ZOOM -> FILL
if (anywheresoftware.b4a.keywords.Common.File.GetText(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"aspect.txt").equals("FILL")) { 
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"aspect.txt");
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"aspect.txt","FIT");
 }else if(anywheresoftware.b4a.keywords.Common.File.GetText(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"aspect.txt").equals("FIT")) { 
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"aspect.txt");
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"aspect.txt","ZOOM");
 }else if(anywheresoftware.b4a.keywords.Common.File.GetText(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"aspect.txt").equals("ZOOM")) { 
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"aspect.txt");
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"aspect.txt","FILL");
 };
_hidecontrolstimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._simpleexoplayerview1.setResizeMode(anywheresoftware.b4a.keywords.Common.File.GetText(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"aspect.txt"));
return "";
}
/**
 * Saves the capture under the title text followed by the position in milliseconds, so "Clip" at
 * 61234 ms becomes "Clip61234.jpg". It then stops the capturer and resumes playback only if the
 * play/pause label shows 0xf04c.
 */
public static String  _mp_imageready(Object _bmpbypass) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap = null;
_bitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bitmap.setObject((android.graphics.Bitmap)(_bmpbypass));
anywheresoftware.b4a.keywords.Common.LogImpl("126279938","mp_imageready",0);
if (_bitmap != null) { 
_save_photo(_bitmap,mostCurrent._title._gettext()+BA.NumberToString(mostCurrent.exoPlayer.getPosition())+".jpg");
mostCurrent.screenshotter.stop();
if (mostCurrent._pp.getText().equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf04c))))) { 
mostCurrent.exoPlayer.Play();
 };
 };
return "";
}
/**
 * Runs once capture permission is granted: it hides the lock label and the controls, waits 500 ms,
 * then takes the capture, which arrives in _mp_imageready.
 */
public static void  _mp_permissiongranted() throws Exception{
ResumableSub_mp_permissiongranted rsub = new ResumableSub_mp_permissiongranted(null);
rsub.resume(processBA, null);
}
/**
 * Two states: state 0 hides the controls and sleeps, and state 1 runs after the sleep and takes
 * the capture, after which the sub ends.
 */
public static class ResumableSub_mp_permissiongranted extends BA.ResumableSub {
public ResumableSub_mp_permissiongranted(seven.zero.sap.player parent) {
this.parent = parent;
}
seven.zero.sap.player parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
mostCurrent._lock.SetVisibleAnimated((int) (375),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._controlpanel.SetVisibleAnimated((int) (375),anywheresoftware.b4a.keywords.Common.False);
// wait for the hide animation to end
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (500));
this.state = 1;
return;
case 1:
this.state = -1;
;
mostCurrent.screenshotter.init((int) (0),(int) (0),(int) (0));
mostCurrent.screenshotter.TakeScreenshot();
if (true) break;

            }
        }
    }
}
/**
 * At the end of the media, a ready interstitial is shown and _iad_adclosed finishes the screen
 * when it closes. Without a ready interstitial the screen finishes at once with the link set to
 * "end".
 */
public static String  _player_complete() throws Exception{
if (mostCurrent.interstitialAd.getReady()) { 
mostCurrent.interstitialAd.Show();
 }else {
mostCurrent.mainModule._medialink = "end";
mostCurrent.exoPlayer.Release();
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Each error shows a toast and rebuilds the player from main's current link.
 */
public static String  _player_error(String _errormessage) throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Failed reconnecting .. "),anywheresoftware.b4a.keywords.Common.False);
// The failed player is released and playback rebuilt from the same link. A non-zero
// _resumeposition is still applied by t1_tick.
mostCurrent.exoPlayer.Release();
_startplayback();
return "";
}
/**
 * The label doubles as the playback state that other handlers read: 0xf04b means paused, so a tap
 * plays, and 0xf04c means playing, so a tap pauses. The hide timer is left disabled afterwards.
 */
public static String  _pp_click() throws Exception{
_hidecontrolstimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (mostCurrent._pp.getText().equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf04b))))) { 
mostCurrent.exoPlayer.Play();
mostCurrent._pp.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf04c))));
 }else if(mostCurrent._pp.getText().equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf04c))))) { 
mostCurrent.exoPlayer.Pause();
mostCurrent._pp.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf04b))));
 };
return "";
}
/**
 * Creates the static timers and zeroes the pending seek. The timers must exist before
 * _activity_create initializes them.
 */
public static String  _process_globals() throws Exception{
_positiontimer = new anywheresoftware.b4a.objects.Timer();
_hidecontrolstimer = new anywheresoftware.b4a.objects.Timer();
_buffertimer = new anywheresoftware.b4a.objects.Timer();
_screenmodetimer = new anywheresoftware.b4a.objects.Timer();
_resumeposition = (long) (0);
return "";
}
/**
 * Switching quality stores the current position in _resumeposition, swaps main's link to the other
 * stream, renames the title ("aSD.mp4" to "a.mp4" or back) and restarts playback. t1_tick then
 * seeks to the stored position.
 */
public static String  _quality_click() throws Exception{
if (mostCurrent._quality.getText().equals("SD")) { 
mostCurrent._quality.setText(BA.ObjectToCharSequence("HD"));
_resumeposition = mostCurrent.exoPlayer.getPosition();
mostCurrent.mainModule._medialink = mostCurrent.mainModule._hdlink;
mostCurrent._title._settext(mostCurrent._title._gettext().replace("SD.mp4",".mp4"));
mostCurrent.exoPlayer.Pause();
mostCurrent.exoPlayer.Release();
_startplayback();
 }else 
{ 
if (mostCurrent._quality.getText().equals("HD")) { 
mostCurrent._quality.setText(BA.ObjectToCharSequence("SD"));
mostCurrent._title._settext(mostCurrent._title._gettext().replace(".mp4","SD.mp4"));
_resumeposition = mostCurrent.exoPlayer.getPosition();
mostCurrent.mainModule._medialink = mostCurrent.mainModule._sdlink;
mostCurrent.exoPlayer.Pause();
mostCurrent.exoPlayer.Release();
_startplayback();
 }}
;
return "";
}
/**
 * Restarts the current link from the beginning, because the pending seek is zeroed before the
 * rebuild.
 */
public static String  _rot_click() throws Exception{
_resumeposition = (long) (0);
mostCurrent.exoPlayer.Pause();
mostCurrent.exoPlayer.Release();
_startplayback();
return "";
}
/**
 * Writes a JPEG at quality 60 into Pictures/Screenshots under the external root, creating the
 * folder first if it is missing. Append is False, so a file with the same name is overwritten.
 */
public static String  _save_photo(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap,String _photoname) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"/Pictures/Screenshots")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"/Pictures/Screenshots");
 };
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/Pictures/Screenshots",_photoname,anywheresoftware.b4a.keywords.Common.False);
_bitmap.WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (60),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"JPEG"));
_out.Close();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Screenshoot Saved"),anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Pauses and then asks for capture permission. The mp prefix given in _activity_create routes the
 * grant to _mp_permissiongranted and the image to _mp_imageready.
 */
public static String  _screenshoot_click() throws Exception{
mostCurrent.exoPlayer.Pause();
mostCurrent.screenshotter.AskforPermission(processBA);
return "";
}
/**
 * The bar value is a percentage of the duration. For example, 25 on a 200000 ms clip seeks to
 * 50000 and shows "00:50". Changes made by t1_tick's setValue are not user changes and do not
 * seek.
 */
public static String  _seekbar1_valuechanged(int _value,boolean _userchanged) throws Exception{
if (_userchanged) { 
mostCurrent.exoPlayer.setPosition((int) ((_value/(double)100)*mostCurrent.exoPlayer.getDuration()));
mostCurrent._label1.setText(BA.ObjectToCharSequence(_formattime(mostCurrent.exoPlayer.getPosition())));
// drop a leading zero hour
if (mostCurrent._label2.getText().substring((int) (0),mostCurrent._label2.getText().indexOf(":")).equals(BA.NumberToString(0))) { 
mostCurrent._label2.setText(BA.ObjectToCharSequence(mostCurrent._label2.getText().substring((int) (mostCurrent._label2.getText().indexOf(":")+1))));
 };
if (mostCurrent._label1.getText().substring((int) (0),mostCurrent._label1.getText().indexOf(":")).equals(BA.NumberToString(0))) { 
mostCurrent._label1.setText(BA.ObjectToCharSequence(mostCurrent._label1.getText().substring((int) (mostCurrent._label1.getText().indexOf(":")+1))));
 };
 };
return "";
}
/**
 * User changes set the music stream volume directly, passing False for the system volume UI.
 */
public static String  _seekbar2_valuechanged(int _value,boolean _userchanged) throws Exception{
_hidecontrolstimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (_userchanged) { 
mostCurrent.phone.SetVolume(mostCurrent.phone.VOLUME_MUSIC,_value,anywheresoftware.b4a.keywords.Common.False);
 };
_hidecontrolstimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * The applied brightness is the value divided by 100 with a floor of 5, so 3 gives 0.05. The raw
 * value is saved to the brightness file for the next create, and the controls are hidden at once.
 */
public static String  _seekbar3_valuechanged(int _value,boolean _userchanged) throws Exception{
if (_userchanged) { 
mostCurrent.phone.SetScreenBrightness(processBA,(float) (anywheresoftware.b4a.keywords.Common.Max(_value,5)/(double)100));
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"brightness");
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"brightness",BA.NumberToString(_value));
mostCurrent._controlpanel.SetVisibleAnimated((int) (375),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._uppanel.BringToFront();
_hidecontrolstimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lock.SetVisibleAnimated((int) (375),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Calls setShadowLayer by reflection with explicit primitive parameter types. The view must have a
 * setShadowLayer(float, float, float, int) method, as labels do.
 */
public static String  _applyshadow(anywheresoftware.b4a.objects.ConcreteViewWrapper _view,float _radius,float _dx,float _dy,int _color) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_view.getObject());
_r.RunMethod4("setShadowLayer",new Object[]{(Object)(_radius),(Object)(_dx),(Object)(_dy),(Object)(_color)},new String[]{"java.lang.float","java.lang.float","java.lang.float","java.lang.int"});
return "";
}
/**
 * Initializes a new player with the event prefix "player", which is why _player_complete and
 * _player_error receive its events. http, https and ftp links ending in M3U8 or M3U in any case
 * get an HLS source, and other network links get a generic URI source. Each branch starts playing
 * and then attaches the player to the view.
 */
public static String  _startplayback() throws Exception{
mostCurrent.exoPlayer.Initialize(processBA,"player");
mostCurrent._currentfilename = "";
if (mostCurrent.mainModule._medialink.startsWith("http://") || mostCurrent.mainModule._medialink.startsWith("https://") || mostCurrent.mainModule._medialink.startsWith("ftp://")) { 
mostCurrent._currentfilename = mostCurrent.mainModule._medialink.toUpperCase();
if (mostCurrent._currentfilename.endsWith("M3U8") || mostCurrent._currentfilename.endsWith("M3U")) { 
mostCurrent.exoPlayer.Prepare(mostCurrent.exoPlayer.CreateHLSSource(mostCurrent.mainModule._medialink));
mostCurrent.exoPlayer.Play();
mostCurrent._simpleexoplayerview1.setPlayer(mostCurrent.exoPlayer);
 }else {
mostCurrent.exoPlayer.Prepare(mostCurrent.exoPlayer.CreateUriSource(mostCurrent.mainModule._medialink));
mostCurrent.exoPlayer.Play();
mostCurrent._simpleexoplayerview1.setPlayer(mostCurrent.exoPlayer);
 };
 }else {
// anything without a network scheme is played as a local file
mostCurrent.exoPlayer.Prepare(mostCurrent.exoPlayer.CreateFileSource(mostCurrent.mainModule._medialink,""));
mostCurrent.exoPlayer.Play();
mostCurrent._simpleexoplayerview1.setPlayer(mostCurrent.exoPlayer);
 };
return "";
}
/**
 * Runs every second. While label1 reads "00:00", the duration label is also held at "00:00". Once
 * the position label has moved on, main's playstate changes from "ready" to "go", any pending
 * _resumeposition is applied and cleared, and the duration is shown.
 */
public static String  _t1_tick() throws Exception{
if (mostCurrent._label1.getText().equals("00:00")) { 
mostCurrent._label2.setText(BA.ObjectToCharSequence("00:00"));
 }else {
if (mostCurrent.mainModule._playstate.equals("ready")) { 
mostCurrent.mainModule._playstate = "go";
 };
if (_resumeposition!=0) { 
mostCurrent.exoPlayer.setPosition((int) (_resumeposition));
_resumeposition = (long) (0);
 };
mostCurrent._label2.setText(BA.ObjectToCharSequence(_formattime(mostCurrent.exoPlayer.getDuration())));
// Drops the hour when it is 0, so "0:04:30" becomes "04:30" while "1:04:30" is kept as it is.
if (mostCurrent._label2.getText().substring((int) (0),mostCurrent._label2.getText().indexOf(":")).equals(BA.NumberToString(0))) { 
mostCurrent._label2.setText(BA.ObjectToCharSequence(mostCurrent._label2.getText().substring((int) (mostCurrent._label2.getText().indexOf(":")+1))));
 };
 };
mostCurrent._label1.setText(BA.ObjectToCharSequence(_formattime(mostCurrent.exoPlayer.getPosition())));
if (mostCurrent._label1.getText().substring((int) (0),mostCurrent._label1.getText().indexOf(":")).equals(BA.NumberToString(0))) { 
mostCurrent._label1.setText(BA.ObjectToCharSequence(mostCurrent._label1.getText().substring((int) (mostCurrent._label1.getText().indexOf(":")+1))));
 };
// The seek bar shows the position as a percentage of the duration. For example, 30000 of 120000
// gives 25.
mostCurrent._seekbar1.setValue((int) ((double) (mostCurrent.exoPlayer.getPosition()*100)/mostCurrent.exoPlayer.getDuration()));
return "";
}
/**
 * Fires 4 seconds after the last restart. It hides the controls and the lock label, puts the up
 * panel on top and disables itself, so it fires only once.
 */
public static String  _t2_tick() throws Exception{
mostCurrent._controlpanel.SetVisibleAnimated((int) (375),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._uppanel.BringToFront();
_hidecontrolstimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lock.SetVisibleAnimated((int) (375),anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Reads the playback state through the wrapper's player field by reflection.
 */
public static String  _t3_tick() throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject((java.lang.Object)(mostCurrent.exoPlayer));
_jo.setObject(_jo.GetField("player"));
// the progress bar is shown only while buffering (state 2)
switch ((int) BA.ObjectToNumber(_jo.RunMethod("getPlaybackState",(Object[]) anywheresoftware.b4a.keywords.Common.Null))) {
case 1:
mostCurrent._progressbar1.setVisible(anywheresoftware.b4a.keywords.Common.False);
break;
case 2:
mostCurrent._progressbar1.setVisible(anywheresoftware.b4a.keywords.Common.True);
break;
case 3:
mostCurrent._progressbar1.setVisible(anywheresoftware.b4a.keywords.Common.False);
break;
case 4:
mostCurrent._progressbar1.setVisible(anywheresoftware.b4a.keywords.Common.False);
break;
default:
break;
}
return "";
}
/**
 * Single-shot: it hides the screen-mode label and disables itself.
 */
public static String  _t4_tick() throws Exception{
mostCurrent._screenmode.SetVisibleAnimated((int) (375),anywheresoftware.b4a.keywords.Common.False);
_screenmodetimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Copies the drawing cache of the decor view's first child into a new bitmap. Caching is enabled
 * only around that copy.
 */
public static Bitmap  takeScreenshot(Activity _pactivity) {
ViewGroup _normalview = (ViewGroup) ((ViewGroup) _pactivity.getWindow().getDecorView()).getChildAt(0);
_normalview.setDrawingCacheEnabled(true);
_normalview.buildDrawingCache();
Bitmap _screenshot = Bitmap.createBitmap(_normalview.getDrawingCache(true));
_normalview.setDrawingCacheEnabled(false);
return _screenshot;
}
}
