package kr.syvanor.meetingtalk.app.main;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Loads the next page when scrolling comes close to the end of the list.
 */
final class TalkScrollListener extends RecyclerView.OnScrollListener {
    final TalkFragment fragment;
    private int lastVisible;
    /**
     * Example: with 20 items, loading starts once the last visible index reaches 16, since 20 <=
     * 16 + 4.
     */
    private int threshold    = 4;
    private int itemCount;

    TalkScrollListener(TalkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int deltaX, int deltaY) {
        super.onScrolled(recyclerView, deltaX, deltaY);

        // 마지막항목 (lastVisibleItem)
        // 레이아웃 매니저 형식에 따라 어떤 값으로 진행할지 달라진다.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager l = (LinearLayoutManager) recyclerView.getLayoutManager();
            itemCount   = l.getItemCount();
            lastVisible = l.findLastVisibleItemPosition();
        } else if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager l = (GridLayoutManager) recyclerView.getLayoutManager();
            itemCount   = l.getItemCount();
            lastVisible = l.findLastVisibleItemPosition();
        }

        // 마지막페이지에 도달했거나 로딩중이라면 추가로딩을 진행하지 않는다.
        if (fragment.viewModel.pagination.finished) return;
        // These guards stop repeat page requests while one is running or after the last page.
        if (fragment.viewModel.isLoading()) return;

        // 표시된 항목이 없는 경우 loadMore를 호출하지 않는다.
        if (itemCount == 0) return;

        // 현재 화면에서 threshold이내로 가장 아래 항목이 보이면 다음 페이지를 가져오게한다.
        if ((itemCount <= (lastVisible + threshold)) == false) return;

        fragment.viewModel.loadTalks(true);
    }
}
