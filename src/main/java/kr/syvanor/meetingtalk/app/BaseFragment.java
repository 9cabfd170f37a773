package kr.syvanor.meetingtalk.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * rootView is set by subclasses. BaseDataBindingFragment fills it from its binding.
 */
public class BaseFragment extends android.support.v4.app.f {

    protected View rootView;

    /**
     * Final and only forwards to the superclass, so subclasses cannot override it.
     */
    @Override
    public final void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);

    }


    /**
     * Only forwards to the superclass. BaseDataBindingFragment overrides it to supply its bound
     * view.
     */
    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.a(inflater, container, savedInstanceState);
    }
}
