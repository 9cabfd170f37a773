/*
 * Shows the user's heart history as a paged list, with the current heart count above it. initViews
 * gets a PayViewModel, links its load state to the progress indicator, and sets up the list with a
 * divider and an adapter over viewModel.heartHistory, the same list the view model fills. A scroll
 * listener asks for more pages through loadHeartHistory(true). The first page is requested last,
 * through loadHeartHistory(false).
 */
package kr.syvanor.meetingtalk.app.pay;

import android.arch.lifecycle.ViewModelProviders;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DividerItemDecoration;
import android.view.View;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseDataBindingActivity;
import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.binding.PayListBinding;
import kr.syvanor.meetingtalk.data.RepositoryProvider;
import kr.syvanor.meetingtalk.data.model.ModelUser;

public class HeartHistoryActivity extends BaseDataBindingActivity<PayListBinding> {

    private HeartHistoryAdapter adapter;
    private RecyclerView.ItemDecoration itemDecoration = null;
    PayViewModel viewModel = null;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_heart_history;
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Only LOADING shows the progress indicator, and every other state hides it.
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
        this.viewModel = ViewModelProviders.of(this).get(PayViewModel.class);
        this.viewModel.init(this);
        this.viewModel.state.observe(this, state -> this.applyLoadState(state));
        this.binding.setPayViewModel(this.viewModel);
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The decoration from any earlier call is removed before a new one is added, so calling
        // this again does not draw doubled dividers. On the first call the field is still null.
        if (this.itemDecoration != null) {
            this.binding.recyclerView.removeItemDecoration(this.itemDecoration);
        }
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);

        decoration.setDrawable(getResources().getDrawable(R.drawable.xml_bg_decoration));

        this.binding.recyclerView.addItemDecoration(decoration);
        this.itemDecoration = decoration;
        // Rows come straight from viewModel.heartHistory, so the adapter shows whatever pages the
        // view model appends to that list.
        this.adapter = new HeartHistoryAdapter(this, viewModel.heartHistory, binding.recyclerView);
        this.adapter.listener = new HeartHistoryAdapter.HeartItemClickListener(){};
        this.binding.recyclerView.setAdapter(this.adapter);
        // Clearing old listeners keeps one scroll event from starting more than one load.
        this.binding.recyclerView.clearOnScrollListeners();
        // Loads the next page once the list is scrolled close to its end.
        this.binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisibleItem;
            private int totalItemCount;
            private int visibleThreshold = 4;

            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                this.totalItemCount = layoutManager.getItemCount();
                this.lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Loading stops once heartHistoryEnd is set. It also waits while a request is
                // running, so rapid scroll events do not issue duplicate requests.
                if (!viewModel.heartHistoryEnd.get() && !viewModel.isLoading()) {
                    int itemCount = this.totalItemCount;
                    int threshold = this.visibleThreshold;
                    // For example, with 30 items and a last visible position of 26, 30 <= 30 holds
                    // and the next page loads. An empty list reports -1 as its last visible
                    // position, so the itemCount != 0 check is what keeps it from loading.
                    if (itemCount != 0 && itemCount <= this.lastVisibleItem + threshold) {
                        viewModel.loadHeartHistory(true);
                    }
                }
            }
        });

        this.binding.imageView.setOnClickListener(view -> this.onBackClick(view));

        ModelUser modelUser = RepositoryProvider.create(this).getUser();
        // Unlike the coin total, the heart count is shown as the plain %d string without further
        // formatting, and it requires getHeart to return an integral value.
        this.binding.secondText.setText(String.format("%d", modelUser.getHeart()));
        // The initial load passes false, while loads from the scroll listener pass true.
        this.viewModel.loadHeartHistory(false);
    }
}
