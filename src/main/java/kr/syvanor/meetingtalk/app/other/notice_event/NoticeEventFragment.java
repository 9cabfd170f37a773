/*
 * Shows a list of notices for the current user. initViews creates the view model and links its
 * load state to the host activity's progress indicator, then attaches an adapter to the list.
 * onActivityCreated then requests the user's notices from the repository and subscribes a
 * NoticeListObserver, which receives the result. onActivityCreated reads viewModel, so it depends
 * on initViews having set that field first.
 */
package kr.syvanor.meetingtalk.app.other.notice_event;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import java.util.ArrayList;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseActivity;
import kr.syvanor.meetingtalk.app.BaseDataBindingFragment;
import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.app.other.CustomerViewModel;
import kr.syvanor.meetingtalk.app.other.NoticeListObserver;
import kr.syvanor.meetingtalk.binding.CustomerBinding2;
import kr.syvanor.meetingtalk.data.DataRepository;
import kr.syvanor.meetingtalk.data.RepositoryProvider;

public final class NoticeEventFragment extends BaseDataBindingFragment<CustomerBinding2> {

    private NoticeListAdapter adapter;
    private CustomerViewModel viewModel;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_notice;
    }

    /**
     * Every state other than LOADING hides the progress indicator. The cast means the host
     * activity must be a BaseActivity, or a ClassCastException is thrown.
     */
    private void applyLoadState(BaseViewModel.LoadState state) {
        if (state == BaseViewModel.LoadState.LOADING) {
            ((BaseActivity) getActivity()).showProgress();
        } else {
            ((BaseActivity) getActivity()).hideProgress();
        }
    }

    @Override
    public final void initViews() {
        this.viewModel = ViewModelProviders.of(this).get(CustomerViewModel.class);
        this.viewModel.init(getActivity());
        // The fragment is passed as the lifecycle owner, so state changes reach applyLoadState
        // only while the fragment is active.
        this.viewModel.state.observe(this, state -> this.applyLoadState(state));
        this.binding.setViewModel(this.viewModel);
        this.binding.noticeList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with an empty list; notices arrive later from the request in onActivityCreated.
        this.adapter = new NoticeListAdapter(getActivity(), new ArrayList<>(), this.binding.noticeList);
        this.adapter.clickListener = new NoticeListAdapter.NoticeClickListener() {
        };
        this.binding.noticeList.setAdapter(this.adapter);
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // The state is set to LOADING before the request starts, so the progress indicator shows
        // until NoticeListObserver handles the result.
        this.viewModel.state.setValue(BaseViewModel.LoadState.LOADING);
        // The user id for the request comes from the user returned by this repository's getUser.
        DataRepository repository = RepositoryProvider.create(this.viewModel.context);
        // The subscription returned by subscribeWith is handed to the view model through
        // addDisposable, instead of being kept by the fragment.
        viewModel.addDisposable(repository.getNoticeList(repository.getUser().getId()).subscribeWith(new NoticeListObserver(viewModel, viewModel.context)));
    }
}
