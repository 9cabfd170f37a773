/*
 * Handles pull-to-refresh by hiding the spinner at once and then reloading the first page of
 * talks, so the indicator does not stay up for the length of the load.
 */
package kr.syvanor.meetingtalk.app.main;

import android.support.v4.widget.SwipeRefreshLayout;

final class TalkRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final TalkFragment fragment;

    TalkRefreshListener(TalkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.binding.refreshLayout.setRefreshing(false);
        fragment.reloadTalks();
    }
}
