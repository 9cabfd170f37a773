/*
 * Hosts the friend list screen: it wires a RecyclerView to FriendAdapter with dividers, a click
 * listener and a scroll listener for paging. The ChatViewModel is taken from the activity's
 * ViewModelProvider, so it is shared with other screens of the same activity, while the
 * MainViewModel is built and initialised here. The first load is started in onActivityCreated and
 * later pages come from ScrollLoadListener.
 */
package kr.syvanor.meetingtalk.app.chat;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseActivity;
import kr.syvanor.meetingtalk.app.BaseDataBindingFragment;
import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.app.main.MainViewModel;
import kr.syvanor.meetingtalk.binding.ChatBinding2;

public final class FriendListFragment extends BaseDataBindingFragment<ChatBinding2> {

    ChatViewModel chatViewModel;
    MainViewModel mainViewModel;

    private RecyclerView.ItemDecoration itemDecoration = null;
    private FriendAdapter friendAdapter;

    /**
     * Any state other than LOADING hides the progress view.
     */
    private void onLoadStateChanged(BaseViewModel.LoadState loadState) {
        if (loadState == BaseViewModel.LoadState.LOADING) {
            ((BaseActivity) getActivity()).showProgress();
        } else {
            ((BaseActivity) getActivity()).hideProgress();
        }
    }

    @Override
    public void initViews() {
        chatViewModel = ViewModelProviders.of(getActivity()).get(ChatViewModel.class);
        binding.setViewModel(chatViewModel);

        // Constructed directly rather than through ViewModelProviders, so each initViews call gets
        // its own instance.
        mainViewModel = new MainViewModel();
        mainViewModel.init(getActivity());

        mainViewModel.state.observe(this, loadState -> FriendListFragment.this.onLoadStateChanged(loadState));

        binding.chatList.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Removes the decoration added by an earlier initViews call so dividers are not drawn
        // twice on the same list.
        if (itemDecoration != null) {
            binding.chatList.removeItemDecoration(itemDecoration);
        }

        itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        ((DividerItemDecoration) itemDecoration).setDrawable(getResources().getDrawable(R.drawable.xml_bg_decoration));
        binding.chatList.addItemDecoration(itemDecoration);

        friendAdapter = new FriendAdapter(getActivity(), chatViewModel.friends, binding.chatList);
        friendAdapter.listener = new FriendClickListener(this);
        binding.chatList.setAdapter(friendAdapter);
        // Clears earlier scroll listeners so only one paging listener asks for more friends.
        binding.chatList.clearOnScrollListeners();

        binding.chatList.addOnScrollListener(new ScrollLoadListener(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Requests the first page with false, while scrolling later requests further pages with
        // true; it relies on initViews having already set chatViewModel.
        chatViewModel.loadFriends(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_friend_list;
    }
}
