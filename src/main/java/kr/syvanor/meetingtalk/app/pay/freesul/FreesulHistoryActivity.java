/*
 * Lists freesul history entries in pages and lets a tapped winning entry claim its reward.
 * initViews sets up the view model, a divider decoration, the FreesulUserAdapter over
 * viewModel.users, and a scroll listener that requests the next page near the bottom. The first
 * page is requested last, with loadUsers(false, null, 2). The claim request sets the state to
 * LOADING, which the same state observer turns into a progress indicator.
 */
package kr.syvanor.meetingtalk.app.pay.freesul;

import android.arch.lifecycle.ViewModelProviders;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DividerItemDecoration;
import android.view.View;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseDataBindingActivity;
import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.binding.FreesulBinding2;
import kr.syvanor.meetingtalk.data.DataRepository;
import kr.syvanor.meetingtalk.data.RepositoryProvider;
import kr.syvanor.meetingtalk.data.model.ModelFreesul;

public class FreesulHistoryActivity extends BaseDataBindingActivity<FreesulBinding2> {

    FreesulViewModel viewModel;
    private FreesulUserAdapter adapter = null;
    private RecyclerView.ItemDecoration itemDecoration = null;

    private void close(View view) {
        finish();
    }

    private void onLoadingStateChanged(BaseViewModel.LoadState state) {
        if (state == BaseViewModel.LoadState.LOADING) {
            showProgress();
        } else {
            hideProgress();
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_freesul_history;
    }

    @Override
    public final void initViews() {
        viewModel = ViewModelProviders.of(this).get(FreesulViewModel.class);
        viewModel.init(this);
        binding.setViewModel(viewModel);

        //and then observe when the live data state changes
        viewModel.state.observe(this, state -> onLoadingStateChanged(state));

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The previous divider is removed first, so running initViews again does not stack two
        // dividers on the same list.
        if (itemDecoration != null) {
            binding.recyclerView.removeItemDecoration(itemDecoration);
        }
        itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        ((DividerItemDecoration) itemDecoration).setDrawable(getResources().getDrawable(R.drawable.xml_bg_decoration));
        binding.recyclerView.addItemDecoration(itemDecoration);

        adapter = new FreesulUserAdapter(this, viewModel.users, binding.recyclerView);
        adapter.listener = new FreesulUserAdapter.OnUserClickListener() {

            @Override
            public void onUserClick(int position, ModelFreesul.ModelFreesulUser user) {
                // Only an entry that won and is not yet received triggers the claim; any other tap
                // does nothing.
                if (user.isWin() && !user.isAlreadReceived()) {
                    viewModel.state.setValue(BaseViewModel.LoadState.LOADING);
                    DataRepository repository = RepositoryProvider.create(viewModel.context);
                    // The claim sends the signed-in user's id with the entry's sul_ind and
                    // sul_round. JoinRewardObserver also gets the tapped position.
                    viewModel.addDisposable(repository.receiveFreesul(repository.getUser().getId(),
                            user.getSul_ind(), user.getSul_round())
                            .subscribeWith(new JoinRewardObserver(viewModel, viewModel.context, position)));
                }
            }
        };
        binding.recyclerView.setAdapter(adapter);
        // Clearing first leaves exactly one paging listener attached.
        binding.recyclerView.clearOnScrollListeners();
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int totalItemCount;
            private int lastVisibleItem;
            private int threshold = 4;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 리사이클러뷰를 스크롤 할 때 마다 가장 하단 위치의 아이템 가장 상단위 아이템의 위치를 파악하여 화면에 그려 줄 데이터 추가 요청을 한다.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                totalItemCount = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Paging waits while a load is running and stops once the last page is reached, so
                // fast scrolling cannot send overlapping requests.
                if ((!viewModel.lastPageReached.get()) && (!viewModel.isLoading())) {
                    // This loads when the last visible row is within threshold of the end. With 20
                    // rows and row 16 visible, 20 <= 16 + 4 triggers a load. An empty list never
                    // triggers, which leaves the first page to the call at the end of initViews.
                    if (totalItemCount != 0 && (totalItemCount <= (lastVisibleItem + threshold))) {
                        viewModel.loadUsers(true, null, 2);
                    }
                }
            }
        });

        binding.ivBack.setOnClickListener((view) -> {
            close(view);
        });

        // The initial load passes false as the first argument, where scrolling passes true.
        viewModel.loadUsers(false, null, 2);
    }
}
