/*
 * Shows the talk list with gender and order selectors and a write button, backed by an
 * activity-scoped MainViewModel. initViews builds the adapter, spinners and listeners, then
 * applies the list or grid layout held in viewModel.gridMode. setGridLayout swaps the layout
 * manager, the item decoration and the banner, then clears the adapter. Talks reload once the
 * activity is created, on pull-to-refresh and after a successful write, while TalkScrollListener
 * fetches further pages.
 */
package kr.syvanor.meetingtalk.app.main;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DividerItemDecoration;
import android.view.View;
import android.widget.ArrayAdapter;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseDataBindingFragment;
import kr.syvanor.meetingtalk.binding.MainBinding2;
import kr.syvanor.meetingtalk.data.RepositoryProvider;
import kr.syvanor.meetingtalk.data.model.ModelUser;
import kr.syvanor.meetingtalk.util.GridSpacingItemDecoration;
import kr.syvanor.meetingtalk.util.ImageLoader;
import kr.syvanor.meetingtalk.util.ToastUtil;

public class TalkFragment extends BaseDataBindingFragment<MainBinding2> {
    private TalkListAdapter adapter;
    /**
     * Tracks the decoration currently attached to the list, so setGridLayout can remove it before
     * adding the next one; without this, each mode switch would stack another decoration.
     */
    private RecyclerView.ItemDecoration decoration = null;
    /**
     * Package-visible so the listener classes in this package can call the view model through the
     * fragment.
     */
    MainViewModel viewModel;

    public static TalkFragment newInstance() {
        return new TalkFragment();
    }

    /**
     * Passes false for a fresh load, while TalkScrollListener passes true to fetch the next page.
     */
    final void reloadTalks() {
        viewModel.loadTalks(false);
    }

    /**
     * Puts the user's ad banner into viewModel.adBanner, which the view model holds for whatever
     * observes it.
     */
    private void onAdBannerClicked(ModelUser u, View view) {
        viewModel.adBanner.set(u.getAd_banner());
    }

    private void onWriteClicked(View view) {
        Intent intent = new Intent(getActivity(), TalkWriteActivity.class);
        // Request code 1001 is matched in onActivityResult to reload the list after a post.
        startActivityForResult(intent, 1001);
    }

    @Override
    public void initViews() {
        // The view model comes from the activity's scope, so the activity and this fragment share
        // one instance.
        viewModel = ViewModelProviders.of(getActivity()).get(MainViewModel.class);
        viewModel.init(getActivity());

        binding.setViewModel(viewModel);

        // 리스트 구성
        adapter = new TalkListAdapter(getActivity(), viewModel.talks, binding.talkList);
        // Row actions go to TalkItemListener, which reaches the view model through this fragment.
        adapter.listener = new TalkItemListener(this);
        binding.talkList.setAdapter(adapter);
        // Clearing first keeps a repeated initViews from attaching a second paging listener.
        binding.talkList.clearOnScrollListeners();
        binding.talkList.addOnScrollListener(new TalkScrollListener(this));

        // 성별셀렉터 구성
        String[] genders = getResources().getStringArray(R.array.arr_gender);
        ArrayAdapter<String> sortAdapter = new ArrayAdapter<>(getActivity(), R.layout.item_spinner, genders);
        sortAdapter.setDropDownViewResource(R.layout.item_spinner);
        binding.sortSpinner.setAdapter(sortAdapter);

        // 정렬 셀렉터 구성
        String[] views = getResources().getStringArray(R.array.arr_order);
        ArrayAdapter<String> viewAdapter = new ArrayAdapter<>(getActivity(), R.layout.item_spinner, views);
        viewAdapter.setDropDownViewResource(R.layout.item_spinner);
        binding.viewSpinner.setAdapter(viewAdapter);

        // 버튼 이벤트
        binding.writeText    .setOnClickListener(this::onWriteClicked);
        binding.refreshLayout.setOnRefreshListener(new TalkRefreshListener(this));

        // 초기상태 설정
        binding.guideText .setSelected(true);
        binding.sortSpinner.setSelection(0);
        binding.viewSpinner.setSelection(0);

        // Starts in the layout mode held by viewModel.gridMode.
        if (viewModel.gridMode.get().booleanValue()) {
            // setGridLayout calls adapter.clear, so the adapter has to be created earlier in this
            // method.
            setGridLayout(true);
        }
        else {
            setGridLayout(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1001:
                // Only a RESULT_OK return from the write screen reloads; any other result leaves
                // the list as it is.
                if (resultCode == Activity.RESULT_OK)
                    reloadTalks();
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads the talks once the host activity has been created.
        reloadTalks();
    }

    /**
     * 그리드 레이아웃으로 전환
     * @param gridded 그리드 레이아웃이 아닌 일반 리스트 레이아웃인경우 false
     * */
    public void setGridLayout(boolean gridded) {
        if (gridded) {
            // Grid mode uses two columns with 3dp of spacing, converted to pixels for the device's
            // density.
            final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            binding.talkList
                    .setLayoutManager(gridLayoutManager);

            if (decoration != null)
                binding.talkList.removeItemDecoration(decoration);
            decoration = new GridSpacingItemDecoration(ToastUtil.dpToPx(getActivity(), 3));
            binding.talkList.addItemDecoration(decoration);

            // 광고배너설정
            ModelUser user = RepositoryProvider.create(getActivity()).getUser();
            if (user.isRemovedAds() == false && user.getAd_banner() != null && !user.getAd_banner().isEmpty()) {
                binding.bannerImage.setVisibility(View.VISIBLE);
                ImageLoader.load(getActivity(), binding.bannerImage, user.getAd_banner().getImg_url(), R.drawable.bg_banner_event);
                // The click listener captures this user object, so a tap sets the banner read when
                // the layout was switched.
                binding.bannerImage
                        .setOnClickListener(v -> onAdBannerClicked(user, v));
            } else {
                binding.bannerImage.setVisibility(View.GONE);
            }
        } else {
            binding.talkList.setLayoutManager(new LinearLayoutManager(getActivity()));
            if (decoration != null)
                binding.talkList.removeItemDecoration(decoration);
            // List mode uses a vertical divider drawn with xml_bg_decoration and always hides the
            // banner.
            decoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
            ((DividerItemDecoration) decoration).setDrawable(getResources().getDrawable(R.drawable.xml_bg_decoration));
            binding.talkList.addItemDecoration(decoration);
            binding.bannerImage.setVisibility(View.GONE);
        }

        // sulImage is hidden in both modes.
        binding.sulImage.setVisibility(View.GONE);

        // Every layout switch clears the adapter, then passes the grid flag to setShowProgress.
        adapter.clear();
        adapter.setShowProgress(gridded);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_talk;
    }
}
