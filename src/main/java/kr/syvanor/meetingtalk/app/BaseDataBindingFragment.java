/*
 * onCreateView inflates the subclass layout with data binding without attaching it, stores it in
 * binding and in BaseFragment's rootView, and calls initViews before returning the root. The
 * method is final, so subclasses customize the view only through getLayoutId and initViews.
 */
package kr.syvanor.meetingtalk.app;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseDataBindingFragment<T extends ViewDataBinding> extends BaseFragment {

    public T binding;

    public abstract int getLayoutId();

    public abstract void initViews();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = android.databinding.DataBindingUtil.inflate(inflater, getLayoutId(), container, false);

        rootView = binding.getRoot();

        initViews();

        return binding.getRoot();
    }
}
