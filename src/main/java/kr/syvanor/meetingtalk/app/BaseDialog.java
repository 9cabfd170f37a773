/*
 * Stores the context and calls the subclass's setupContent from inside the constructor, before any
 * subclass field initializers run. The byte overload ignores its flag value and only switches to
 * the device default no-action-bar theme.
 */
package kr.syvanor.meetingtalk.app;

import android.app.Dialog;
import android.content.Context;

import kr.syvanor.meetingtalk.R;

public abstract class BaseDialog extends Dialog {

    public Context context;


    public BaseDialog(Context context) {
        super(context, R.style.DialogCustomTheme);
        this.context = context;
        setupContent();
    }

    public BaseDialog(Context context, byte flag) {
        super(context, android.R.style.Theme_DeviceDefault_NoActionBar);

        this.context = context;
        setupContent();
    }

    public abstract void setupContent();

}
