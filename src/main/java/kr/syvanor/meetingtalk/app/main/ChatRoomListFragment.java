/*
 * Lists the user's chat rooms from a MainViewModel shared with the host activity and wires the
 * list's gestures to screens and server calls. initViews sets up the divider, the adapter over
 * viewModel.chatRooms, swipe refresh and a scroll listener that loads more rooms near the end;
 * onActivityCreated starts the first load. A tap clears the room's unread count, takes it off the
 * total and opens ChatActivity with request 1001; that screen's result either removes the room or
 * copies its latest chat and relation fields into the listed room. A long press asks for
 * confirmation and then sends a delete request whose result is handled by DeleteRoomObserver.
 */
package kr.syvanor.meetingtalk.app.main;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v4.widget.SwipeRefreshLayout;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseDataBindingFragment;
import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.app.CustomAlertDialog;
import kr.syvanor.meetingtalk.app.chat.ChatActivity;
import kr.syvanor.meetingtalk.app.photo.OtherPhotoViewerActivity;
import kr.syvanor.meetingtalk.binding.MainBinding;
import kr.syvanor.meetingtalk.data.DataRepository;
import kr.syvanor.meetingtalk.data.RepositoryProvider;
import kr.syvanor.meetingtalk.data.model.ModelChatRoom;
import kr.syvanor.meetingtalk.data.model.ModelUser;

public class ChatRoomListFragment extends BaseDataBindingFragment<MainBinding> {

    ChatRoomAdapter adapter;
    /**
     * Remembers the divider added by the last initViews so a later call removes it instead of
     * stacking a second divider.
     */
    private RecyclerView.ItemDecoration itemDecoration = null;

    MainViewModel viewModel;

    public static ChatRoomListFragment newInstance() {
        ChatRoomListFragment fragment = new ChatRoomListFragment();
        return fragment;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1001 is the request code used when opening ChatActivity from onItemClick.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            if (data == null) return;

            // INTENT_TYPE -1 removes the room and 1 updates it; any other value, including the
            // default 0, leaves the list as it is.
            int nType = data.getIntExtra("INTENT_TYPE", 0);
            ModelChatRoom chatRoom = (ModelChatRoom) data.getSerializableExtra("ARG_CHAT_ROOM");
            int foundPosition = -1;

            // Matches by chat_room_uid and skips null loading entries; without a returned room,
            // foundPosition stays -1 and nothing changes.
            if (chatRoom != null) {
                for (int i = 0; i < viewModel.chatRooms.size(); i++) {
                    if (viewModel.chatRooms.get(i) != null &&
                            viewModel.chatRooms.get(i).getChat_room_uid() == chatRoom.getChat_room_uid()) {
                        foundPosition = i;
                        break;
                    }
                }
            }

            if (foundPosition == -1) return;

            if (nType == -1) {
                viewModel.chatRooms.remove(foundPosition);
            } else if (nType == 1) {
                // Only the relation and last-chat fields are copied into the listed object, so its
                // other fields, such as unread count and peer data, stay as they were.
                ModelChatRoom originalRoom = viewModel.chatRooms.get(foundPosition);
                originalRoom.setIs_friend(chatRoom.getIs_friend());
                originalRoom.setUser_relation(chatRoom.getUser_relation());
                originalRoom.setReceive_id(chatRoom.getReceive_id());
                originalRoom.setReceive_point(chatRoom.getReceive_point());
                originalRoom.setLast_chat_content(chatRoom.getLast_chat_content());
                originalRoom.setLast_chat_id(chatRoom.getLast_chat_id());
                originalRoom.setLast_chat_type(chatRoom.getLast_chat_type());
                originalRoom.setLast_chat_wtime(chatRoom.getLast_chat_wtime());
                originalRoom.setLast_chat_wtime_str(chatRoom.getLast_chat_wtime_str());
                // Writes the same object back at its index so the list reports a change there.
                viewModel.chatRooms.set(foundPosition, originalRoom);
            }

        }
    }

    @Override
    public final void initViews() {

        // Scoped to the activity, so this fragment gets the same MainViewModel as any other code
        // asking with that activity.
        viewModel = ViewModelProviders.of(getActivity()).get(MainViewModel.class);
        viewModel.init(getActivity());
        binding.setViewModel(viewModel);

        binding.roomList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // itemDecoration holds the decoration from a previous initViews, which is handed to
        // roomList.removeItemDecoration before a new one is made.
        if (itemDecoration != null) {
            binding.roomList.removeItemDecoration(itemDecoration);
        }
        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        final Drawable drawable = getResources().getDrawable(R.drawable.xml_bg_decoration);

        dividerItemDecoration.setDrawable(drawable);
        binding.roomList.addItemDecoration(dividerItemDecoration);

        itemDecoration = dividerItemDecoration;

        // The adapter reads viewModel.chatRooms itself, so the edits made here and by the view
        // model's loads reach the list.
        adapter = new ChatRoomAdapter(getActivity(), viewModel.chatRooms, binding.roomList);
        adapter.listener = new ChatRoomAdapter.ChatRoomListener() {
            @Override
            public final void onItemClick(final int position, final ModelChatRoom item) {
                Intent detailIntent = new Intent(getActivity(), ChatActivity.class);
                ModelUser user = new ModelUser();
                user.setId(item.getPeer_id());
                user.setProfile_img(item.getPeer_profile_img());
                user.setSex(item.getPeer_sex());
                user.setNickname(item.getPeer_nickname());
                user.setLatitude(item.getPeer_latitude());
                user.setLongitude(item.getPeer_longitude());
                user.setAge(item.getPeer_age());
                detailIntent.putExtra("INTENT_USER", user);

                // The room's unread count is taken off the total before opening the chat: a total
                // of 10 with a room at 3 becomes 7 and the room 0, and notifyItemChanged redraws
                // its badge.
                int unreadCount = item.getUnread_cnt();
                viewModel.chatRooms.get(position).setUnread_cnt(0);
                viewModel.unreadCount.set(viewModel.unreadCount.get() - unreadCount);
                adapter.notifyItemChanged(position);
                startActivityForResult(detailIntent, 1001);
            }

            @Override
            public final void onProfileClick(final ModelChatRoom item) {
                // Admin rooms have no peer profile to show, so the tap is ignored.
                if (item.isAdmin() || item.isAdminChat()) return;

                Intent intent = new Intent(getActivity(), OtherPhotoViewerActivity.class);
                ModelUser user = new ModelUser();
                user.setNickname(item.getPeer_nickname());
                user.setAge(item.getPeer_age());
                user.setSex(item.getPeer_sex());
                user.setId(item.getPeer_id());
                user.setProfile_img(item.getPeer_profile_img());
                user.setProfile_img_confirm(item.getPeer_profile_img_confirm());
                user.setProfile_img_heart(item.getPeer_profile_img_heart());
                intent.putExtra("INTENT_USER", user);
                startActivity(intent);
            }

            @Override
            public final void onItemLongClick(final ModelChatRoom room) {

                new CustomAlertDialog.Builder(getActivity())
                        .setTitle(R.string.alarm)
                        .setPersistent()
                        .setMessage(String.format(getResources().getString(R.string.alert_msg_chatroom_remove), room.getPeer_nickname()))
                        .setNegativeButton(R.string.no, null)
                        .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialog, int which) {
                                // The list is not changed here; what follows the delete request is
                                // left to DeleteRoomObserver, which gets the room.
                                viewModel.state.setValue(BaseViewModel.LoadState.LOADING);
                                DataRepository repository = RepositoryProvider.create(viewModel.context);
                                repository.deleteChatRoom(
                                        repository.getUser().getId(),
                                        room.getPeer_id()
                                )
                                        .subscribeWith(new DeleteRoomObserver(viewModel, viewModel.context, room));
                            }
                        })
                        .show();

            }
        };
        binding.roomList.setAdapter(adapter);

        binding.swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // The swipe spinner is hidden at once; refreshRooms reloads with loadRooms(false),
                // while the paging path passes true.
                binding.swipeLayout.setRefreshing(false);
                refreshRooms();
            }
        });

        // load the next page when scrolled near the end
        binding.roomList.clearOnScrollListeners();
        binding.roomList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int totalItems;
            // With 20 rows, a last visible position of 16 gives 20 <= 20 and loads more; at 15 it
            // gives 19 and does not.
            private int threshold = 4;
            private int lastVisible;

            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager)
                        recyclerView.getLayoutManager();
                totalItems = layoutManager.getItemCount();
                lastVisible = layoutManager.findLastVisibleItemPosition();

                // No request while the view model reports a load running or the last page reached,
                // so scroll events during a fetch start no duplicates.
                if (viewModel.isLastPage.get() || viewModel.isLoading()) return;
                // An empty list never triggers paging; only refreshRooms starts the first load.
                if (totalItems != 0 && totalItems <= (lastVisible + threshold)) {
                    viewModel.loadRooms(true);
                }
            }
        });

        // A TextView's marquee only scrolls while the view is selected.
        binding.guideText.setSelected(true);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // First load of the list, once the activity exists.
        refreshRooms();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_chat_room_list;
    }

    public final void refreshRooms() {
        resetScroll();
        viewModel.loadRooms(false);
    }

    public final void resetScroll() {
        binding.roomList.scrollBy(0, 0);
    }
}
