/*
 * Shows the participants of one freesul kind, chosen in FreesulActivity, as a paged three-column
 * grid. initViews reads the kind from the intent and sets up the view model. It keeps the title in
 * step with totalCount through a property callback and builds the FreesulParticipantAdapter over
 * viewModel.users. Scrolling near the end calls loadUsers(true, kind, 0), and the first page comes
 * from loadUsers(false, kind, 0) at the end of initViews. Tapping a participant opens the
 * own-photo screen for the signed-in user, or the viewer for anyone else. onDestroy unregisters
 * the title callback that initViews added.
 */
package kr.syvanor.meetingtalk.app.pay.freesul;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.Observable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseDataBindingActivity;
import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.app.photo.MyPhotoActivity;
import kr.syvanor.meetingtalk.app.photo.OtherPhotoViewerActivity;
import kr.syvanor.meetingtalk.binding.FreesulListBinding;
import kr.syvanor.meetingtalk.data.RepositoryProvider;
import kr.syvanor.meetingtalk.data.model.ModelFreesul;
import kr.syvanor.meetingtalk.data.model.ModelUser;
import kr.syvanor.meetingtalk.util.GridSpacingItemDecoration;
import kr.syvanor.meetingtalk.util.ToastUtil;

public class FreesulPaticipantsActivity extends BaseDataBindingActivity<FreesulListBinding> {

    FreesulViewModel viewModel;
    /**
     * This holds the exact callback instance, because removeOnPropertyChangedCallback in onDestroy
     * needs the same object that was added.
     */
    private Observable.OnPropertyChangedCallback totalCountCallback;
    /**
     * This is read from the "INTENT_TYPE" extra and passed to every loadUsers call; it stays null
     * if the extra is absent.
     */
    ModelFreesul.ModelFreesulKind kind = null;
    private FreesulParticipantAdapter adapter = null;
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
        return R.layout.activity_freesul_paticipants;
    }

    @Override
    public final void initViews() {
        this.kind = (ModelFreesul.ModelFreesulKind) getIntent().getSerializableExtra("INTENT_TYPE");
        viewModel = ViewModelProviders.of(this).get(FreesulViewModel.class);
        viewModel.init(this);
        binding.setViewModel(viewModel);

        //and then observe when the live data state changes
        viewModel.state.observe(this, state -> onLoadingStateChanged(state));

        viewModel.totalCount.addOnPropertyChangedCallback(totalCountCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The title is rebuilt from paticipants_format each time totalCount reports a
                // change.
                binding.tvTitle.setText(String.format(getString(R.string.paticipants_format), viewModel.totalCount.get()));
            }
        });

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);
        // The three-column grid replaces the linear manager set on the line above. The scroll
        // listener's cast to LinearLayoutManager still works, because GridLayoutManager extends
        // it.
        binding.recyclerView.setLayoutManager(mLayoutManager);
        // An old decoration is removed first, so spacing is not added twice if initViews runs
        // again.
        if (itemDecoration != null) {
            binding.recyclerView.removeItemDecoration(itemDecoration);
        }
        // An 8 dp gap is converted to pixels for the device's screen density.
        itemDecoration = new GridSpacingItemDecoration(ToastUtil.dpToPx(this, 8));
        binding.recyclerView.addItemDecoration(itemDecoration);
        adapter = new FreesulParticipantAdapter(this, viewModel.users, binding.recyclerView);
        adapter.listener = new FreesulParticipantAdapter.OnParticipantClickListener() {

            @Override
            public void onParticipantClick(ModelFreesul.ModelFreesulUser user) {
                ModelUser u = RepositoryProvider.create(FreesulPaticipantsActivity.this).getUser();
                // The participant's id is compared with the signed-in user's id from the
                // repository to choose which screen to open.
                if (user.getId().equals(u.getId())) {
                    Intent intent = new Intent(FreesulPaticipantsActivity.this, MyPhotoActivity.class);
                    startActivity(intent);
                } else {
                    Intent i = new Intent(FreesulPaticipantsActivity.this, OtherPhotoViewerActivity.class);
                    // Other users are passed to the viewer under the "INTENT_USER" extra.
                    i.putExtra("INTENT_USER", user);
                    startActivity(i);
                }
            }

        };
        binding.recyclerView.setAdapter(adapter);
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
                // Paging follows the same rule as the history screen: no request while loading or
                // after the last page. For example, 30 items with item 27 visible gives 30 <= 31,
                // which loads the next page for this kind.
                if ((!viewModel.lastPageReached.get()) && (!viewModel.isLoading())) {
                    if (totalItemCount != 0 && (totalItemCount <= (lastVisibleItem + threshold))) {
                        viewModel.loadUsers(true, kind, 0);
                    }
                }
            }
        });

        binding.ivBack.setOnClickListener((view) -> {
            close(view);
        });

        viewModel.loadUsers(false, kind, 0);
    }

    @Override
    public void onDestroy() {
        // The view model can outlive this activity across a configuration change. The callback
        // touches this activity's binding, so it is removed before super.onDestroy.
        viewModel.totalCount.removeOnPropertyChangedCallback(totalCountCallback);
        super.onDestroy();
    }
}
