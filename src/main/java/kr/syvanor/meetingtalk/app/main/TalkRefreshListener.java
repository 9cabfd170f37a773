package kr.syvanor.meetingtalk.app.main;

import android.support.v4.widget.SwipeRefreshLayout;

final class TalkRefreshListener implements SwipeRefreshLayout.b_2 {
    final TalkFragment fragment;

    TalkRefreshListener(TalkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        // The swipe indicator is hidden at once, so the reload runs without it.
        fragment.binding.refreshLayout.setRefreshing(false);
        fragment.reloadTalks();
    }
}
