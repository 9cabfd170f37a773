package kr.syvanor.meetingtalk.app.pay;

import android.arch.lifecycle.t;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.al;
import android.view.View;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseDataBindingActivity;
import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.binding.ActivityHeartHistoryBinding;
import kr.syvanor.meetingtalk.data.RepositoryProvider;
import kr.syvanor.meetingtalk.data.model.ModelUser;

public class HeartHistoryActivity extends BaseDataBindingActivity<ActivityHeartHistoryBinding> {

    private HeartHistoryAdapter adapter;
    private RecyclerView.h itemDecoration = null;
    PayViewModel viewModel = null;

    @Override
    public final int openWalletPage() {
        return R.layout.activity_heart_history;
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Every state other than LOADING hides the progress indicator.
     */
    private void applyLoadState(BaseViewModel.LoadState state) {
        if (state == BaseViewModel.LoadState.LOADING) {
            showProgress();
        } else {
            hideProgress();
        }
    }

    @Override
    public final void initViews() {
        this.viewModel = t.a(this).a(PayViewModel.class);
        this.viewModel.init(this);
        this.viewModel.state.a(this, state -> this.applyLoadState(state));
        this.binding.setViewModel(this.viewModel);
        ((ActivityHeartHistoryBinding) this.binding).recyclerView.setLayoutManager(new LinearLayoutManager((byte) 0));
        // Removes the decoration left by an earlier initViews run, so dividers are not added
        // twice. It is null the first time.
        if (this.itemDecoration != null) {
            ((ActivityHeartHistoryBinding) this.binding).recyclerView.b(this.itemDecoration);
        }
        al decoration = new al(this);

        decoration.a(getResources().getDrawable(R.drawable.xml_bg_decoration));

        ((ActivityHeartHistoryBinding) this.binding).recyclerView.a(decoration);
        // Stored so a later run can remove exactly this decoration.
        this.itemDecoration = decoration;
        // The adapter receives the view model's heartHistory list, which loadHeartHistory fills.
        this.adapter = new HeartHistoryAdapter(this, viewModel.heartHistory, ((ActivityHeartHistoryBinding) binding).recyclerView);
        this.adapter.listener = new HeartHistoryAdapter.HeartItemClickListener(){};
        ((ActivityHeartHistoryBinding) this.binding).recyclerView.setAdapter(this.adapter);
        ((ActivityHeartHistoryBinding) this.binding).recyclerView.c();
        // Loads the next page once the list is scrolled close to its end.
        ((ActivityHeartHistoryBinding) this.binding).recyclerView.a(new RecyclerView.m() {
            private int lastVisibleItem;
            private int totalItemCount;
            // The next page is requested when the last visible item is within 4 rows of the end.
            private int visibleThreshold = 4;

            @Override
            public final void a(RecyclerView recyclerView, int dx, int dy) {
                super.a(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                this.totalItemCount = layoutManager.v();
                this.lastVisibleItem = layoutManager.l();
                // Nothing is requested after heartHistoryEnd is set or while a load is already in
                // progress, which prevents duplicate requests during a scroll.
                if (!viewModel.heartHistoryEnd.a && !viewModel.isLoading()) {
                    int itemCount = this.totalItemCount;
                    int threshold = this.visibleThreshold;
                    // With 12 items, last visible index 8 triggers (12 <= 8 + 4) but 7 does not. A
                    // count of 0 never triggers, so the initial page depends on the call below.
                    if (itemCount != 0 && itemCount <= this.lastVisibleItem + threshold) {
                        viewModel.loadHeartHistory(true);
                    }
                }
            }
        });

        ((ActivityHeartHistoryBinding) this.binding).imageView.setOnClickListener(view -> this.onBackClick(view));

        // getHeart must be an integral type for %d. The count is shown unformatted, unlike the
        // coin total.
        ModelUser modelUser = RepositoryProvider.create(this).getUser();
        ((ActivityHeartHistoryBinding) this.binding).secondText.setText(String.format("%d", modelUser.getHeart()));
        this.viewModel.loadHeartHistory(false);
    }
}
