/*
 * Abstract data-binding holder for a main screen: it keeps final references to a submit button,
 * three image views, a spinner group layout, a list, two spinners and three option text views,
 * plus a nullable MainViewModel that a concrete subclass receives through setViewModel and reads
 * when binding.
 */
package kr.syvanor.meetingtalk.binding;

public abstract class MainViewBinding extends android.databinding.ViewDataBinding {
    public final android.widget.Button btnSubmit;
    public final android.widget.ImageView ivFirst;
    public final android.widget.ImageView ivSecond;
    public final android.widget.ImageView ivThird;
    public final android.widget.RelativeLayout rlSpinnerGroup;
    public final android.support.v7.widget.RecyclerView recyclerView;
    public final android.widget.Spinner spinnerAge;
    public final android.widget.Spinner spinnerTalk;
    public final android.widget.TextView tvOption1;
    public final android.widget.TextView tvOption2;
    public final android.widget.TextView tvOption3;
    /**
     * Stays null until setViewModel is called; it is protected so the subclass can read it when it
     * copies model values into the views.
     */
    @android.support.annotation.Nullable
    protected kr.syvanor.meetingtalk.app.main.MainViewModel viewModel;

    /**
     * Only stores the view references it is given; nothing is looked up or wired here.
     */
    protected MainViewBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_
        , android.widget.Button btnSubmit
        , android.widget.ImageView ivFirst
        , android.widget.ImageView ivSecond
        , android.widget.ImageView ivThird
        , android.widget.RelativeLayout rlSpinnerGroup
        , android.support.v7.widget.RecyclerView recyclerView
        , android.widget.Spinner spinnerAge
        , android.widget.Spinner spinnerTalk
        , android.widget.TextView tvOption1
        , android.widget.TextView tvOption2
        , android.widget.TextView tvOption3
    ) {
        // 6 is the number of observable slots the superclass reserves for change tracking, so a
        // subclass can register at most six observables.
        super(bindingComponent, root_, 6);
        this.btnSubmit = btnSubmit;
        this.ivFirst = ivFirst;
        this.ivSecond = ivSecond;
        this.ivThird = ivThird;
        this.rlSpinnerGroup = rlSpinnerGroup;
        this.recyclerView = recyclerView;
        this.spinnerAge = spinnerAge;
        this.spinnerTalk = spinnerTalk;
        this.tvOption1 = tvOption1;
        this.tvOption2 = tvOption2;
        this.tvOption3 = tvOption3;
    }
    /**
     * The concrete binding must implement this, since it is the class that knows which views read
     * which model values.
     */
    public abstract void setViewModel(@android.support.annotation.Nullable kr.syvanor.meetingtalk.app.main.MainViewModel viewModel);

}
