/*
 * Abstract binding base that exposes a notice RecyclerView and holds a CustomerViewModel. It
 * reserves one observable slot, which the subclass uses for the view model's notice list.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import kr.syvanor.meetingtalk.app.other.CustomerViewModel;

public abstract class CustomerBinding2 extends ViewDataBinding {

    public final RecyclerView noticeList;
    protected CustomerViewModel viewModel;

    protected CustomerBinding2(DataBindingComponent bindingComponent, View root, RecyclerView noticeList) {
        super(bindingComponent, root, 1);
        this.noticeList = noticeList;
    }

    public abstract void setViewModel(CustomerViewModel viewModel);
}
