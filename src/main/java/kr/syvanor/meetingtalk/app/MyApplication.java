/*
 * Sets up process-wide state when the application starts: a static instance, a location component,
 * activity tracking, a crash reporter and analytics SDK setup. ActivityTracker keeps the set of
 * live activities, the resumed one, and an AppState derived from a count of started activities;
 * finishActivitiesExceptMain and exitApp use that set. CrashHandler logs and reports uncaught
 * exceptions before passing them to the handler that was installed before it.
 */
package kr.syvanor.meetingtalk.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.igaworks.v2.core.application.AbxActivityHelper;
import com.igaworks.v2.core.application.AbxActivityLifecycleCallbacks;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashSet;
import java.util.Set;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.main.MainActivity;
import kr.syvanor.meetingtalk.common.LocationService;
import kr.syvanor.meetingtalk.data.RepositoryProvider;
import kr.syvanor.meetingtalk.data.model.BaseModel;
import kr.syvanor.meetingtalk.data.remote.ApiObserver;

public class MyApplication extends Application {

	public enum AppState {
		BACKGROUND, STARTED, RESUMED, TERMINATED
	}

	private LocationService appComponent = null;
	private Set<Activity> activities;
	public Activity currentActivity = null;
	public AppState appState = AppState.RESUMED;
	private Thread.UncaughtExceptionHandler defaultHandler;

	private static volatile MyApplication instance = null;

	public final class ActivityTracker implements ActivityLifecycleCallbacks {

		/**
		 * Counts activities between onActivityStarted and onActivityStopped; going from 0 to 1
		 * marks STARTED and dropping back to 0 marks BACKGROUND. For example, moving from A to B
		 * runs B started (2) before A stopped (1), so the app never reads as background.
		 */
		private int activeCount = 0;

		@Override
		public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			if (activities == null) {
				activities = new HashSet<>();
			}
			activities.add(activity);
		}

		@Override
		public final void onActivityDestroyed(Activity activity) {
			// Destroying MainActivity marks TERMINATED even if other activities are still alive.
			if (activity.getClass() == MainActivity.class) {
				appState = AppState.TERMINATED;
			}
			if (activities != null) {
				activities.remove(activity);
			}
		}

		@Override
		public final void onActivityPaused(Activity activity) {
		}

		@Override
		public final void onActivityResumed(Activity activity) {
			currentActivity = activity;
			// Only moves to RESUMED while some activity is started; currentActivity is updated
			// either way.
			if (activeCount > 0) {
				appState = AppState.RESUMED;
			}
		}

		@Override
		public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {

		}

		@Override
		public final void onActivityStarted(Activity activity) {
			activeCount++;
			if (activeCount == 1) {
				appState = AppState.STARTED;
			}
		}

		@Override
		public final void onActivityStopped(Activity activity) {
			activeCount--;
			if (activeCount == 0) {
				appState = AppState.BACKGROUND;
			}
		}
	}

	final class CrashHandler implements Thread.UncaughtExceptionHandler {
		private String stackTraceToString(Throwable throwable) {
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			// Walks the cause chain and prints each throwable into one string.
			for (Throwable e = throwable; e != null; e = e.getCause()) {
				e.printStackTrace(pw);
			}
			String result = sw.toString();
			pw.close();
			return result;
		}

		@Override
		public final void uncaughtException(Thread thread, Throwable ex) {
			Log.e("uncaughtException", stackTraceToString(ex));

			BaseViewModel baseViewModel = new BaseViewModel();
			baseViewModel.init(MyApplication.this);
			// A new view model supplies the context and holds the crash-report subscription, and
			// the exception then goes on to the previously installed handler.
			baseViewModel.addDisposable(RepositoryProvider.create(baseViewModel.context).
					reportCrash(stackTraceToString(ex)).subscribeWith(new ApiObserver<BaseModel>(baseViewModel.context) {
			}));
			defaultHandler.uncaughtException(thread, ex);
		}
	}

	public final static MyApplication getInstance() {
		// Throws until onCreate has stored the instance.
		if (instance == null) throw new IllegalStateException("this application does not inherit com.kakao.GlobalApplication");
		return instance;
	}

	public final static LocationService getAppComponent(Context context) {
		// Requires the application context to be a MyApplication; appComponent is null before
		// onCreate.
		MyApplication instance = (MyApplication) context.getApplicationContext();
		return instance.appComponent;
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Installs multidex at attach time, before onCreate, so classes in secondary dex files can
		// load.
		android.support.multidex.MultiDex.install(this);
	}

	public final void finishActivitiesExceptMain() {
		// Does nothing if no activity has been created yet, since the set is created lazily in
		// onActivityCreated.
		if (this.activities != null) {
			synchronized (this.activities) {
				for (Activity activity : this.activities) {
					if (!(activity instanceof MainActivity)) activity.finish();
				}
			}
		}
	}

	public final void exitApp() {
		if (this.activities != null) {
			synchronized (this.activities) {
				for (Activity activity : this.activities) {
					activity.finish();
				}
			}
		}
		// After finishing every tracked activity, ends the process outright.
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}

	@Override
	public void onCreate() {
		super.onCreate();

		instance = this;

		appComponent = new LocationService(this);
		ActivityTracker activityTracker = new ActivityTracker();
		registerActivityLifecycleCallbacks(activityTracker);

		com.google.firebase.messaging.FirebaseMessaging.getInstance().setAutoInitEnabled(true);

		// The existing handler is captured before it is replaced, so CrashHandler can pass
		// exceptions on to it.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());

		AbxActivityHelper.initializeSdk(this,
				getResources().getString(R.string.adbix_rm_app_key),
				getResources().getString(R.string.adbix_rm_secrete_key));

		// registerActivityLifecycleCallbacks exists from API level 14 onward.
		if (Build.VERSION.SDK_INT >= 14) {
			this.registerActivityLifecycleCallbacks(new AbxActivityLifecycleCallbacks());
		}
	}
}
