/*
 * View model for the splash screen that carries an optional push message, with init handing the
 * context to the base class.
 */
package kr.syvanor.meetingtalk.app.splash;

import android.content.Context;

import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.service.fcm.PushMessage;

public class SplashViewModel extends BaseViewModel {

    /**
     * Stays null when the splash was opened without a push.
     */
    public PushMessage pushMessage = null;

    @Override
    public final void init(Context context) {
        super.init(context);
    }

}
