/*
 * A Runnable that leaves the splash: with loggedIn false it opens SignupActivity, otherwise
 * MainActivity in a new cleared task. In both cases it finishes the splash when its context is an
 * Activity.
 */
package kr.syvanor.meetingtalk.app.splash;

import android.app.Activity;
import android.content.Intent;

import kr.syvanor.meetingtalk.app.main.MainActivity;
import kr.syvanor.meetingtalk.app.user.SignupActivity;

final class LeaveSplashTask implements Runnable {
    final SplashViewModel viewModel;
    final boolean loggedIn;

    LeaveSplashTask(SplashViewModel viewModel, boolean loggedIn) {
        this.viewModel = viewModel;
        this.loggedIn = loggedIn;
    }

    @Override
    public void run() {
        Intent intent;

        if (!loggedIn) {
            intent = new Intent(viewModel.context, SignupActivity.class);
            viewModel.context.startActivity(intent);
        } else {
            intent = new Intent(viewModel.context, MainActivity.class);
            // The extra is set only for a non-null message, so otherwise MainActivity gets no
            // ARG_PUSH_MSG.
            if (viewModel.pushMessage != null) {
                intent.putExtra("ARG_PUSH_MSG", viewModel.pushMessage);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            viewModel.context.startActivity(intent);
        }

        if (viewModel.context instanceof Activity) {
            ((Activity) viewModel.context).finish();
        }
    }
}
