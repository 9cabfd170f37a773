/*
 * Holds rootView for subclasses. onCreate is final and only calls through; onCreateView keeps the
 * default Fragment behavior, which returns no view unless it is overridden.
 */
package kr.syvanor.meetingtalk.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseFragment extends android.support.v4.app.Fragment {

    protected View rootView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
