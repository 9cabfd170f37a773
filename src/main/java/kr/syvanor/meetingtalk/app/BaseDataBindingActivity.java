/*
 * onCreate sets the subclass's layout through data binding, stores the binding, and then calls
 * initViews, so the bound views exist when initViews runs.
 */
package kr.syvanor.meetingtalk.app;

import android.databinding.ViewDataBinding;
import android.os.Bundle;

public abstract class BaseDataBindingActivity<T extends ViewDataBinding> extends BaseActivity {

    public T binding;

    public abstract int getLayoutId();

    public abstract void initViews();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = android.databinding.DataBindingUtil.setContentView(this, getLayoutId());

        initViews();
    }
}
