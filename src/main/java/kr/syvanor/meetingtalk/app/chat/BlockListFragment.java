/*
 * Shows the current user's blocked users and lets the user open a chat with one of them or unblock
 * them. It takes the ChatViewModel from the hosting activity's scope, so it shares that instance,
 * with its blockedUsers list and load state, with the activity, and it does not call init itself.
 * initViews builds the list, the divider and the adapter, and wires the adapter's callbacks.
 * onActivityCreated then requests the first page, and a scroll listener requests further pages
 * until the view model reports the end of the list.
 */
package kr.syvanor.meetingtalk.app.chat;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DividerItemDecoration;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseDataBindingFragment;
import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.binding.ChatListBinding;
import kr.syvanor.meetingtalk.data.DataRepository;
import kr.syvanor.meetingtalk.data.RepositoryProvider;
import kr.syvanor.meetingtalk.data.model.ModelBlockUser;
import kr.syvanor.meetingtalk.data.model.ModelUser;

public final class BlockListFragment extends BaseDataBindingFragment<ChatListBinding> {

    private BlockListAdapter adapter;

    ChatViewModel viewModel;

    // items decoration
    private RecyclerView.ItemDecoration itemDecoration = null;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_block_list;
    }

    @Override
    public final void initViews() {
        // ChatUserMgrActivity gets the same instance from the same provider and calls init on it.
        viewModel = ViewModelProviders.of(getActivity()).get(ChatViewModel.class);


        binding.setViewModel(viewModel);

        binding.messageList.setLayoutManager(new LinearLayoutManager(getActivity()));

        // 리시클러 뷰 데코레이션 적용
        if (itemDecoration != null) {
            // Removing the previously added divider keeps dividers from stacking if initViews runs
            // again on the same list.
            binding.messageList.removeItemDecoration(itemDecoration);
        }

        // 각종 데코레이션 적용
        DividerItemDecoration divider = new DividerItemDecoration(BlockListFragment.this.getActivity(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.xml_bg_decoration));
        binding.messageList.addItemDecoration(divider);
        itemDecoration = divider;


        adapter = new BlockListAdapter(getActivity(), viewModel.blockedUsers, binding.messageList);



        adapter.listener = new BlockListAdapter.BlockUserListener() {
            @Override
            public void onUserClick(ModelBlockUser user) {
                Intent intent = new Intent(BlockListFragment.this.getActivity(), ChatActivity.class);

                // ChatActivity takes a ModelUser under INTENT_USER. The blocked user's id, photo,
                // sex, nickname, location and age are copied into a new ModelUser, and no other
                // field is copied.
                ModelUser user1 = new ModelUser();
                user1.setId(user.getId());
                user1.setProfile_img(user.getProfile_img());
                user1.setSex(user.getSex());
                user1.setNickname(user.getNickname());
                user1.setLatitude(user.getLatitude());
                user1.setLongitude(user.getLongitude());
                user1.setAge(user.getAge());

                intent.putExtra("INTENT_USER", user1);
                BlockListFragment.this.startActivity(intent);
            }

            @Override
            public void onBlockClick(ModelBlockUser user) {
                // The request toggles the block between the signed-in user's id and this user's
                // id. The response is left to BlockRemoveObserver, which is given the view model,
                // the context and the user.
                viewModel.state.setValue(BaseViewModel.LoadState.LOADING);
                DataRepository repository = RepositoryProvider.create(viewModel.context);
                viewModel.addDisposable(repository.toggleBlock(repository.getUser().getId(), user.getId())
                        .subscribeWith(new BlockRemoveObserver(viewModel, viewModel.context, user)));

            }
        };

        binding.messageList.setAdapter(adapter);
        // Clearing first leaves exactly one paging listener on the list, even if initViews runs
        // again.
        binding.messageList.clearOnScrollListeners();


        binding.messageList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int totalItemCount, lastVisibleItem;
            // How close to the end of the list the last visible row may come before the next page
            // is requested.
            private int threshold = 4;


            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                totalItemCount = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                if (viewModel.blockListEnd.get()) {     // 리스트 마지막까지 도달한 경우
                    return;
                }
                if (viewModel.isLoading()) {        // 이미 로딩 중인 경우
                    return;
                }
                // Nothing loads while totalItemCount is 0. For example, totalItemCount 10 and
                // lastVisibleItem 8 gives 10 <= 12 and requests more.
                if (totalItemCount != 0 && (totalItemCount <= lastVisibleItem + threshold)) {        // 아이템 추가 필요시
                    viewModel.loadBlockedUsers(true);
                }
            }


        });
    }


    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The first page is requested with false, while the scroll listener asks for more with
        // true. viewModel must already have been assigned by initViews, since this line
        // dereferences it.
        viewModel.loadBlockedUsers(false);
    }

}
