/*
 * Shows the user's coin history as a paged list, with the total coin count above it. initViews
 * builds a PayViewModel and mirrors its load state into the progress indicator. It sets up the
 * list with a divider and an adapter over viewModel.coinHistory, the same list the view model
 * fills. A scroll listener asks for further pages with loadCoinHistory(true), and the first page
 * is requested at the end with loadCoinHistory(false).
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
import kr.syvanor.meetingtalk.binding.PayActivityBinding;
import kr.syvanor.meetingtalk.data.RepositoryProvider;
import kr.syvanor.meetingtalk.data.model.ModelUser;
import kr.syvanor.meetingtalk.util.ToastUtil;

public class CoinHistoryActivity extends BaseDataBindingActivity<PayActivityBinding> {

    private CoinHistoryAdapter adapter;
    private RecyclerView.ItemDecoration itemDecoration = null;
    PayViewModel viewModel = null;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_coin_history;
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Any state other than LOADING hides the progress indicator.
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
        this.binding.setViewModel(this.viewModel);
        this.binding
                .rvContent.setLayoutManager(new LinearLayoutManager(this));
        // itemDecoration is null on the first call, so nothing is removed then. On a repeated call
        // the old divider is removed first, so dividers do not stack.
        if (this.itemDecoration != null) {
            this.binding.rvContent.removeItemDecoration(this.itemDecoration);
        }
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);

        decoration.setDrawable(getResources().getDrawable(R.drawable.xml_bg_decoration));

        this.binding.rvContent.addItemDecoration(decoration);
        this.itemDecoration = decoration;
        // The adapter receives viewModel.coinHistory itself, so pages the view model adds to that
        // list are the rows the adapter shows.
        this.adapter = new CoinHistoryAdapter(this, this.viewModel.coinHistory, this.binding.rvContent);
        this.adapter.listener = new CoinHistoryAdapter.ItemClickListener(){};
        this.binding.rvContent.setAdapter(this.adapter);
        // Listeners from an earlier call are cleared so that one scroll cannot trigger several
        // page loads.
        this.binding.rvContent.clearOnScrollListeners();
        // Loads the next page once the list is scrolled close to its end.
        this.binding.rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisibleItem;
            private int totalItemCount;
            private int visibleThreshold = 4;

            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                this.totalItemCount = layoutManager.getItemCount();
                this.lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // No request is made after coinHistoryEnd is set or while a load is still running,
                // which stops repeated scroll events from sending duplicate requests.
                if (!viewModel.coinHistoryEnd.get() && !viewModel.isLoading()) {
                    int itemCount = this.totalItemCount;
                    int threshold = this.visibleThreshold;
                    // With 20 items, a last visible position of 16 gives 20 <= 20 and loads a
                    // page, while position 15 gives 20 <= 19 and does not. The itemCount != 0
                    // check stops an empty list from loading: there the last visible position is
                    // -1, and 0 <= 3 would otherwise pass.
                    if (itemCount != 0 && itemCount <= this.lastVisibleItem + threshold) {
                        viewModel.loadCoinHistory(true);
                    }
                }
            }
        });
        this.binding.ivBack.setOnClickListener(view -> this.onBackClick(view));

        ModelUser modelUser = RepositoryProvider.create(this).getUser();
        // The %d format needs getPoint to return an integral value. The resulting string then
        // passes through ToastUtil.formatNumber before it is shown.
        this.binding.tvTotalCoin.setText(ToastUtil.formatNumber(String.format("%d", modelUser.getPoint())));
        // The initial load passes false, unlike the scroll-triggered loads, which pass true.
        this.viewModel.loadCoinHistory(false);
    }
}
