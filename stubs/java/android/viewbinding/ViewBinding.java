// Stand-in for androidx/android ViewBinding (com.android.databinding:viewbinding, not served):
// the one-method interface that android.databinding.ViewDataBinding implements.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
