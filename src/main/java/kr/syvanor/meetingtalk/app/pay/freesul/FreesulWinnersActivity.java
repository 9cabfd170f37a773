/*
 * Shows the winners list. It shares FreesulViewModel's users list with a FreesulWinnerAdapter,
 * loads page 1 of list type 1 on start, and asks for further pages as the list is scrolled near
 * its end. The title follows the view model's totalCount through a property callback that is
 * removed in onDestroy, and only the LOADING state shows the blocking progress. Tapping a winner
 * opens the user's own photo screen when the id matches the stored user, or the other-user viewer
 * otherwise.
 */
package kr.syvanor.meetingtalk.app.pay.freesul;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.Observable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DividerItemDecoration;
import android.view.View;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseDataBindingActivity;
import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.app.photo.MyPhotoActivity;
import kr.syvanor.meetingtalk.app.photo.OtherPhotoViewerActivity;
import kr.syvanor.meetingtalk.binding.FreesulDetailBinding;
import kr.syvanor.meetingtalk.data.RepositoryProvider;
import kr.syvanor.meetingtalk.data.model.ModelFreesul;
import kr.syvanor.meetingtalk.data.model.ModelUser;

public class FreesulWinnersActivity extends BaseDataBindingActivity<FreesulDetailBinding> {
    FreesulViewModel viewModel;

    private FreesulWinnerAdapter userAdapter = null;
    private RecyclerView.ItemDecoration decoration = null;
    private Observable.OnPropertyChangedCallback totalCountCallback;

    private void onCloseClick(View view) {
        finish();
    }

    /**
     * Only a fresh load (LOADING) shows the progress; MORE_LOADING, COMPLETE and ERROR all hide
     * it.
     */
    private void onStateChanged(BaseViewModel.LoadState state) {
        if (state == BaseViewModel.LoadState.LOADING) {
            showProgress();
        } else {
            hideProgress();
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_freesul_winners;
    }

    @Override
    public final void initViews() {
        viewModel = ViewModelProviders.of(this).get(FreesulViewModel.class);
        // init reads the stored user and sets up the heart write-back before any request is made
        // here.
        viewModel.init(this);
        binding.setViewModel(viewModel);

        viewModel.state.observe(this, state -> onStateChanged(state));

        // ObservableInt notifies only when the value changes, so the title keeps its layout text
        // until the first load sets a total other than -1.
        totalCountCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.tvTitle.setText(String.format(getString(R.string.winner_format), viewModel.totalCount.get()));
            }
        };
        // The view model can outlive this activity, so this callback, which refers to the
        // activity's binding, is removed in onDestroy.
        viewModel.totalCount.addOnPropertyChangedCallback(totalCountCallback);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Removes a divider added by an earlier initViews on this instance so dividers do not
        // stack.
        if (decoration != null)
            binding.recyclerView.removeItemDecoration(decoration);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.xml_bg_decoration));
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
        decoration = dividerItemDecoration;

        userAdapter = new FreesulWinnerAdapter(this, viewModel.users, binding.recyclerView);
        userAdapter.listener = new FreesulWinnerAdapter.OnWinnerClickListener() {
            @Override
            public void onWinnerClick(ModelFreesul.ModelFreesulUser winner) {
                ModelUser user = RepositoryProvider.create(FreesulWinnersActivity.this).getUser();
                // equals is called on winner.getId(), so a winner's id must not be null here.
                if (winner.getId().equals(user.getId())) {
                    Intent intent = new Intent(FreesulWinnersActivity.this, MyPhotoActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(FreesulWinnersActivity.this, OtherPhotoViewerActivity.class);
                    // The viewer receives the winner under the INTENT_USER extra key.
                    intent.putExtra("INTENT_USER", winner);
                    startActivity(intent);
                }
            }
        };
        binding.recyclerView.setAdapter(userAdapter);

        // Clears earlier scroll listeners so only one load-more trigger is attached.
        binding.recyclerView.clearOnScrollListeners();
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int threshold = 4;
            private int totalItemCount, lastVisibleItem;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                totalItemCount = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                // No request is made once the last page is reached or while a load is running, so
                // a burst of scroll events asks for a page only once.
                if (viewModel.lastPageReached.get()) return;

                if (viewModel.isLoading()) return;
                // Loads when the last visible row is within threshold of the end. With 20 items,
                // last visible position 16 triggers a load (20 is not greater than 20), while 15
                // does not (20 > 19).
                if (totalItemCount == 0 || totalItemCount > lastVisibleItem + threshold) return;

                // Passes no kind together with type 1, the type that needs none.
                viewModel.loadUsers(true, null, 1);
            }
        });

        binding.ivBack.setOnClickListener(view -> onCloseClick(view));

        // Loads the first page; later pages come from the scroll listener.
        viewModel.loadUsers(false, null, 1);
    }

    @Override
    protected void onDestroy() {
        // viewModel is null if initViews never ran.
        if (viewModel != null && totalCountCallback != null) {
            viewModel.totalCount.removeOnPropertyChangedCallback(totalCountCallback);
        }
        super.onDestroy();
    }
}
