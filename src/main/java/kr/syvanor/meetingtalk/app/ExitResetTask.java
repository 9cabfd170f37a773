/*
 * Runs 2000 ms after the first back press and clears backPressed, so the next press warns again.
 */
package kr.syvanor.meetingtalk.app;

final class ExitResetTask implements Runnable {

    final BaseActivity activity;


    ExitResetTask(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.backPressed = false;

    }
}
