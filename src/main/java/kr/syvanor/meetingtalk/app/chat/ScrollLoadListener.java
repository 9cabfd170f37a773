package kr.syvanor.meetingtalk.app.chat;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Asks for more friends while scrolling. It does nothing once paging is at its end or a load is
 * running.
 */
final class ScrollLoadListener extends RecyclerView.OnScrollListener {

    private int loadThreshold = 4;
    private int totalItemCount;
    private int lastVisibleItem;

    final FriendListFragment fragment;

    ScrollLoadListener(FriendListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        totalItemCount = layoutManager.getItemCount();
        lastVisibleItem = layoutManager.findLastVisibleItemPosition();

        // 다음으로 불러오는 검색 결과가 없으면 로딩하지않는다.
        if (fragment.chatViewModel.friendListEnd.get()) {
            return;
        }
        // 로딩 중에는 처리하지않는다.
        if (fragment.chatViewModel.isLoading()) {
            return;
        }
        // A last visible item of 0 never triggers a load.
        if (totalItemCount == 0) {
            return;
        }
        // A load happens only when totalItemCount is at most lastVisibleItem + 4. For example, with
        // lastVisibleItem 20, values 1 to 24 load.
        if (totalItemCount > lastVisibleItem + loadThreshold) {
            return;
        }

        fragment.chatViewModel.loadFriends(true);
    }
}
