/*
 * Backs the chat, friend and block screens. It holds the message list, the paged friend and
 * blocked-user lists and the current room, and runs each server action. Most actions set state to
 * LOADING, build a DataRepository from context, call it with the signed-in user's id and subscribe
 * an ApiObserver, a package observer class or an anonymous one, through addDisposable. Each
 * observer's onComplete sets state to COMPLETE or ERROR and updates the shared fields, often
 * re-publishing chatRoom. A room must be in chatRoom, put there by refresh, before
 * loadChatMessages or sendPoints run, and chatAdapter must be set before messages arrive.
 */
package kr.syvanor.meetingtalk.app.chat;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.data.DataRepository;
import kr.syvanor.meetingtalk.data.RepositoryProvider;
import kr.syvanor.meetingtalk.data.model.BaseModel;
import kr.syvanor.meetingtalk.data.model.BasePageListModel;
import kr.syvanor.meetingtalk.data.model.BasePipeListModel;
import kr.syvanor.meetingtalk.data.model.ModelBlockUser;
import kr.syvanor.meetingtalk.data.model.ModelChatMsg;
import kr.syvanor.meetingtalk.data.model.ModelChatRoom;
import kr.syvanor.meetingtalk.data.model.ModelFriend;
import kr.syvanor.meetingtalk.data.model.ModelPhoto;
import kr.syvanor.meetingtalk.data.model.ModelPresent;
import kr.syvanor.meetingtalk.data.model.ModelRelation;
import kr.syvanor.meetingtalk.data.model.ModelUser;
import kr.syvanor.meetingtalk.data.remote.ApiObserver;
import kr.syvanor.meetingtalk.util.ToastUtil;

public class ChatViewModel extends BaseViewModel {

    /**
     * Entries in display order, plus two kinds of extra entries: a null placeholder while a page
     * loads at either end, and entries of type "date" that loadChatMessages inserts before a new
     * day; pages loaded with refresh false are prepended, with refresh true appended.
     */
    public ObservableList<ModelChatMsg> chatMessages = new ObservableArrayList<>();
    /**
     * Set when a prepending page returns no messages; reset only by a first load.
     */
    public ObservableBoolean chatEndReached = new ObservableBoolean(false);

    public ObservableList<ModelFriend> friends = new ObservableArrayList<>();
    public ObservableBoolean friendListEnd = new ObservableBoolean(false);
    /**
     * Number of the last friend page requested; loadFriends advances it before the request and
     * moves it back on a failed later page.
     */
    public ObservableInt friendPage = new ObservableInt(1);

    public ObservableList<ModelBlockUser> blockedUsers = new ObservableArrayList<>();
    public ObservableBoolean blockListEnd = new ObservableBoolean(false);
    /**
     * Plays the same role as friendPage for blockedUsers.
     */
    public ObservableInt blockPage = new ObservableInt(1);

    /**
     * Raised by ChatRoomDeleteObserver once the room is deleted.
     */
    public ObservableBoolean closeRequested = new ObservableBoolean(false);

    /**
     * Current room; most actions read it through getValue and patch it, so it needs to be set once
     * refresh has completed.
     */
    public MutableLiveData<ModelChatRoom> chatRoom = new MutableLiveData<>();
    public MutableLiveData<ModelPhoto.UploadResult> uploadResult = new MutableLiveData<>();
    /**
     * Receives the newest message after a first load when it is a "pay" message whose content is
     * not "0".
     */
    public MutableLiveData<ModelChatMsg> paymentMsg = new MutableLiveData<>();

    public ObservableBoolean ready = new ObservableBoolean(false);
    /**
     * Told through onChatStart or onChatEnd after loadChatMessages appends or prepends messages;
     * it must be set before such results arrive.
     */
    ChatSessionListener chatAdapter = null;

    /**
     * True while a listChatMessages request is in flight, so overlapping calls to loadChatMessages
     * return at once.
     */
    private boolean loading = false;

    @Override
    public final void init(Context context) {
        super.init(context);
    }

    /**
     * Fetches the room with the given user; ChatRoomFetchObserver publishes it through chatRoom.
     */
    public final void refresh(ModelUser user) {
        state.setValue(LoadState.LOADING);

        DataRepository repository = RepositoryProvider.create(context);
        // ChatRoomFetchObserver copies user's id and nickname onto the fetched room, so callers
        // need only fill those two fields.
        addDisposable(repository.fetchChatRoom(repository.getUser().getId(), user.getId())
                .subscribeWith(new ChatRoomFetchObserver(this, context, user)));
    }

    /**
     * Fetches the open room again (a push arrived), keeping the peer's nickname.
     */
    public final void loadChatRoom(String peerId) {
        ModelUser user = new ModelUser();
        user.setId(peerId);
        // Needs a room already in chatRoom; the fetch replaces it with one carrying peerId and
        // this same nickname.
        user.setNickname(chatRoom.getValue().getPeer_nickname());
        refresh(user);
    }

    /**
     * Shows or hides the progress only; the private loading flag of loadChatMessages is untouched.
     */
    public final void setLoading(boolean show) {
        state.setValue(show ? LoadState.LOADING : LoadState.COMPLETE);
    }

    /**
     * Uploads the image; ChatPhotoUploadObserver then sends it to peerId as a "photo" message.
     */
    public final void sendChatImage(File file, String peerId) {
        state.setValue(LoadState.LOADING);

        DataRepository repository = RepositoryProvider.create(context);
        // On success the observer starts the message send before publishing uploadResult.
        addDisposable(repository.uploadPhoto(repository.getUser().getId(), file)
                .subscribeWith(new ChatPhotoUploadObserver(this, context, peerId)));
    }

    /**
     * Sets the coins the peer pays per message in this room (0 clears it).
     */
    public final void sendCoin(String peerId, int point) {
        state.setValue(LoadState.LOADING);

        DataRepository repository = RepositoryProvider.create(context);
        // ChatCoinSetObserver stores point as the room's receive_point and sets receive_id to the
        // peer.
        addDisposable(repository.setStatusByCode(repository.getUser().getId(), peerId, point)
                .subscribeWith(new ChatCoinSetObserver(this, context, point)));
    }

    /**
     * Accepts the peer's coin offer of point coins.
     */
    public final void receiveCoin(String peerId, int point) {
        state.setValue(LoadState.LOADING);

        DataRepository repository = RepositoryProvider.create(context);
        // peerId is passed as ChatCoinAcceptObserver's roomId and later handed to leaveChatRoom;
        // point is stored on the room only after success.
        addDisposable(repository.sendHeart(repository.getUser().getId(), peerId)
                .subscribeWith(new ChatCoinAcceptObserver(this, context, point, peerId)));
    }

    /**
     * Adds the user as a friend, or removes the friend.
     */
    public final void toggleFriend(String user) {
        state.setValue(LoadState.LOADING);

        DataRepository repository = RepositoryProvider.create(context);
        // The response status becomes the room's is_friend, and status 1 picks the added toast.
        addDisposable(repository.followUser(repository.getUser().getId(), user)
                .subscribeWith(new ChatFriendToggleObserver(this, context)));
    }

    /**
     * Deletes the room with the peer; ChatRoomDeleteObserver then raises closeRequested.
     */
    public final void removeChatRoom(String peerId) {
        state.setValue(LoadState.LOADING);

        DataRepository repository = RepositoryProvider.create(context);
        addDisposable(repository.deleteChatRoom(repository.getUser().getId(), peerId)
                .subscribeWith(new ChatRoomDeleteObserver(this, context)));
    }

    /**
     * Blocks or unblocks user and patches the open room: status 1 marks relation "b" and sets
     * is_friend to 0, any other status marks "n"; the room is then re-published so chatRoom
     * observers see the change.
     */
    public final void toggleBlockUser(String user) {
        state.setValue(LoadState.LOADING);

        DataRepository repository = RepositoryProvider.create(context);
        addDisposable(repository.toggleBlock(repository.getUser().getId(), user)
                .subscribeWith(new ApiObserver<ModelRelation>(context) {
                    @Override
                    public final void onComplete() {
                        super.onComplete();
                        // Inside the observer, state is ApiObserver's own result field; the view
                        // model's LoadState is reached through ChatViewModel.this.
                        if (state == 1) {
                            ChatViewModel.this.state.setValue(LoadState.COMPLETE);
                            ModelChatRoom data = chatRoom.getValue();
                            // Cleared on either outcome. ChatRoomFetchObserver sets it to true when a
                            // room is opened.
                            data.set_ignore_block(false);
                            if (value.getStatus() == 1) {  // Block successfully
                                data.setUser_relation("b");
                                data.setIs_friend(0);
                                ToastUtil.show(ChatViewModel.this.context, R.string.block_add_successfully);
                            } else {  // Unblock successfully
                                data.setUser_relation("n");
                                ToastUtil.show(ChatViewModel.this.context, R.string.block_remove_successfully);
                            }
                            chatRoom.setValue(data);
                        } else {
                            ChatViewModel.this.state.setValue(LoadState.ERROR);
                        }
                    }
                }));
    }

    /**
     * Reports user with reason; report 0 uses the untyped report call and any other value is sent
     * as the report type. On success the Activity, if context is one, finishes with RESULT_OK.
     */
    public final void reportUser(String user, String reason, int report) {
        state.setValue(LoadState.LOADING);

        DataRepository repository = RepositoryProvider.create(context);
        addDisposable((report == 0
                ? repository.reportUser(repository.getUser().getId(), user, reason)
                : repository.reportUserWithType(repository.getUser().getId(), user, report, reason))
                .subscribeWith(new ApiObserver<BaseModel>(context) {
            @Override
            public final void onComplete() {
                super.onComplete();
                if (state == 1) {
                    ChatViewModel.this.state.setValue(LoadState.COMPLETE);
                    ToastUtil.show(ChatViewModel.this.context, R.string.report_successfully);
                    if (ChatViewModel.this.context instanceof Activity) {
                        ((Activity) ChatViewModel.this.context).setResult(Activity.RESULT_OK);
                        ((Activity) ChatViewModel.this.context).finish();
                    }
                } else {
                    ChatViewModel.this.state.setValue(LoadState.ERROR);
                }
            }
        }));
    }

    /**
     * Sends a message of the given type and content; on success it lowers the stored user's point
     * when the room charges, then fetches newer messages.
     */
    public final void sendPoints(String type, String msgId, String content) {
        state.setValue(LoadState.LOADING);

        final DataRepository repository = RepositoryProvider.create(context);
        addDisposable(repository.sendPoints(repository.getUser().getId(), msgId, type, content).subscribeWith(new ApiObserver<BaseModel>(context) {
            @Override
            public final void onComplete() {
                super.onComplete();
                if (state == 1) {
                    ModelChatRoom modelChatRoom = chatRoom.getValue();
                    // Deducts only when the room has a positive receive_point and receive_id is
                    // not the current user; e.g. a point of 100 with receive_point 10 is stored as
                    // 90. The response body is not read.
                    if (modelChatRoom.getReceive_point() > 0 && !modelChatRoom.getReceive_id().equals(repository.getUser().getId())) {
                        ModelUser user = repository.getUser();
                        user.setPoint(user.getPoint() - modelChatRoom.getReceive_point());
                        repository.setUser(user);
                    }

                    // Appends newer messages; this returns at once if another message load is
                    // still in flight.
                    loadChatMessages(true);
                    ChatViewModel.this.state.setValue(LoadState.COMPLETE);
                } else {
                    ChatViewModel.this.state.setValue(LoadState.ERROR);
                }
            }
        }));
    }

    /**
     * Sends present to user and on success lowers the stored heart count by the present's heart
     * value, e.g. 50 hearts minus a 10-heart present leaves 40, then fetches newer messages.
     */
    public final void sendPresent(String user, final ModelPresent present) {
        state.setValue(LoadState.LOADING);

        final DataRepository repository = RepositoryProvider.create(context);
        addDisposable(repository.sendPresent(repository.getUser().getId(), user, present.getInd()).subscribeWith(new ApiObserver<BaseModel>(context) {
            @Override
            public final void onComplete() {
                super.onComplete();
                if (state == 1) {
                    ChatViewModel.this.state.setValue(LoadState.COMPLETE);

                    ModelUser data = repository.getUser();
                    data.setHeart(data.getHeart() - present.getHeart());
                    repository.setUser(data);

                    loadChatMessages(true);
                } else {
                    ChatViewModel.this.state.setValue(LoadState.ERROR);
                }
            }
        }));
    }

    /**
     * Loads one page next to what is shown, sending the ind of the first and last id-bearing
     * entries with the refresh flag; refresh true appends the page, false prepends it. With no
     * id-bearing entry it is a first load that replaces the list. It toasts and returns when no
     * room is open.
     */
    public final void loadChatMessages(boolean refresh) {
        if (chatRoom.getValue() == null) {
            ToastUtil.show(context, R.string.toast_msg_no_chat_room);
            return;
        }

        if (loading)
            return;

        DataRepository repository = RepositoryProvider.create(context);
        ModelChatMsg firstModel = null, lastModel = null;

        // Takes the first entry that is neither a null placeholder nor lacking an id.
        for (int i = 0; i < chatMessages.size(); i++) {
            ModelChatMsg msg = chatMessages.get(i);
            if (msg != null && msg.getId() != null) {
                firstModel = msg;
                break;
            }
        }
        lastModel = getLastChatMsg();

        int start_ind = firstModel != null ? firstModel.getInd() : 0;
        int end_ind = lastModel != null ? lastModel.getInd() : 0;

        // Both inds 0 means a first load. Example: entries with ind 40 through 55 give start_ind
        // 40 and end_ind 55, so a paged load follows.
        boolean first = start_ind == 0 && end_ind == 0;
        String peerId = chatRoom.getValue().getPeer_id();
        int roomId = chatRoom.getValue().getChat_room_uid();

        if (first) {
            chatEndReached.set(false);
            state.setValue(LoadState.LOADING);
        } else {
            state.setValue(LoadState.MORE_LOADING);
            // The null placeholder marks the end being loaded; the observer removes it from that
            // same end on success or failure.
            if (refresh)
                chatMessages.add(null);
            else
                chatMessages.add(0, null);
        }

        // Set just before subscribing and cleared at the end of onComplete in both branches.
        loading = true;
        addDisposable(repository.listChatMessages(repository.getUser().getId(), peerId, refresh, roomId, start_ind, end_ind)
                .subscribeWith(new ApiObserver<BasePipeListModel<ModelChatMsg>>(context) {
                    @Override
                    public final void onComplete() {
                        super.onComplete();
                        if (state == 1) {
                            // A first load replaces the whole list; a later load only drops the
                            // placeholder it added.
                            if (start_ind == 0 && end_ind == 0)
                                chatMessages.clear();
                            else {
                                if (!refresh && chatMessages.size() > 0 && chatMessages.get(0) == null) {
                                    chatMessages.remove(0);
                                } else if (refresh && chatMessages.size() > 0 && chatMessages.get(chatMessages.size() - 1) == null) {
                                    chatMessages.remove(chatMessages.size() - 1);
                                }
                            }

                            // An empty page ends paging only when prepending; an empty refresh
                            // leaves chatEndReached as it was.
                            if (value.list == null || value.list.size() == 0) {
                                if (!refresh)
                                    chatEndReached.set(true);
                            } else {
                                Date nextDate = null;
                                ModelChatMsg removedDate = null;
                                // nextDate is the date of the neighbour the new block joins: the
                                // front entry when prepending, which is removed and kept as
                                // removedDate, the last entry on refresh, or now when the list is
                                // empty.
                                if (!refresh && chatMessages.size() > 0) {
                                    nextDate = ToastUtil.parseDate(chatMessages.get(0).getWtime());
                                    removedDate = chatMessages.remove(0);
                                } else if (refresh && chatMessages.size() > 0) {
                                    nextDate = ToastUtil.parseDate(chatMessages.get(chatMessages.size() - 1).getWtime());
                                } else
                                    nextDate = new Date();
                                List<ModelChatMsg> chatMsgs = new ArrayList<>();

                                // The page is reversed before separators are added, and the loop
                                // below walks it in that reversed order.
                                for (int i = value.list.size() - 1; i >= 0; i--)
                                    chatMsgs.add(value.list.get(i));
                                List<ModelChatMsg> messages = new ArrayList<>();

                                for (int i = 0; i < chatMsgs.size(); i++) {
                                    ModelChatMsg modelChat = chatMsgs.get(i);
                                    Date nowDate = ToastUtil.parseDate(modelChat.getWtime());
                                    Calendar nextCal = ToastUtil.toCalendar(nextDate);
                                    Calendar nowCal = ToastUtil.toCalendar(nowDate);

                                    // && binds tighter than ||: a "date" entry goes before the
                                    // first message of a first load or a prepended page, and
                                    // before any message whose day of month or month differs from
                                    // the previous one's. Example: a prepended page on days D, D,
                                    // D+1 gets separators before the first D message and before
                                    // the D+1 message.
                                    if (i == 0 && (start_ind == 0 && end_ind == 0 || !refresh) || nextCal.get(Calendar.DATE) != nowCal.get(Calendar.DATE) || nextCal.get(Calendar.MONTH) != nowCal.get(Calendar.MONTH)) {
                                        ModelChatMsg date = new ModelChatMsg();
                                        date.setWtime(ToastUtil.formatDate("yyyy-MM-dd HH:mm:ss", nowDate));
                                        date.setType("date");
                                        messages.add(date);
                                    }
                                    // Each message becomes the reference date for the next one.
                                    nextDate = nowDate;

                                    messages.add(modelChat);
                                }
                                // The removed separator goes back above the newer messages when the
                                // older block ends on another day.
                                if (removedDate != null && !ToastUtil.formatDate("yyyy-MM-dd", nextDate)
                                        .equals(ToastUtil.formatDate("yyyy-MM-dd", ToastUtil.parseDate(removedDate.getWtime()))))
                                    messages.add(removedDate);

                                // onChatStart follows an append and onChatEnd a prepend; both run
                                // after the list has changed.
                                if (messages.size() > 0) {
                                    if (refresh) {
                                        chatMessages.addAll(messages);
                                        chatAdapter.onChatStart();
                                    } else {
                                        chatMessages.addAll(0, messages);
                                        chatAdapter.onChatEnd();
                                    }

                                    // Only a first load publishes paymentMsg, taken from the last
                                    // entry of the new block.
                                    if (start_ind == 0 && end_ind == 0) {
                                        ModelChatMsg lastMsg = messages.get(messages.size() - 1);
                                        if (lastMsg.getType().equals("pay") && !lastMsg.getContent().equals("0")) {
                                            paymentMsg.setValue(lastMsg);
                                        }
                                    }
                                }
                            }

                            ChatViewModel.this.state.setValue(LoadState.COMPLETE);
                        } else {
                            // Failure undoes only the placeholder; the list and its first and last
                            // inds stay as they were, so the same call asks for the same page
                            // again.
                            if (!(start_ind == 0 && end_ind == 0)) {
                                if (!refresh && chatMessages.size() > 0 && chatMessages.get(0) == null)
                                    chatMessages.remove(0);
                                else if (refresh && chatMessages.size() > 0 && chatMessages.get(chatMessages.size() - 1) == null)
                                    chatMessages.remove(chatMessages.size() - 1);
                            }
                            ChatViewModel.this.state.setValue(LoadState.ERROR);
                        }
                        // Clearing the flag here lets the next loadChatMessages call proceed.
                        loading = false;
                    }
                }));
    }

    /**
     * Tells the server the user left the room given by pidx; the result only sets state.
     */
    public final void leaveChatRoom(String pidx) {
        state.setValue(LoadState.LOADING);

        DataRepository repository = RepositoryProvider.create(context);
        repository.leaveChatRoom(repository.getUser().getId(), pidx).subscribeWith(new ApiObserver<BaseModel>(context) {
            @Override
            public final void onComplete() {
                super.onComplete();
                if (state == 1) {
                    ChatViewModel.this.state.setValue(LoadState.COMPLETE);
                } else {
                    ChatViewModel.this.state.setValue(LoadState.ERROR);
                }
            }
        });
    }

    /**
     * refresh false restarts at page 1 and clears the list on success; true requests the next page
     * behind a trailing null placeholder. Example: after page 2 of 3, a true call requests page 3,
     * and friendListEnd is set on return because the page equals total_page.
     */
    public final void loadFriends(boolean refresh) {
        DataRepository repository = RepositoryProvider.create(context);

        if (!refresh) {
            state.setValue(LoadState.LOADING);
            friendListEnd.set(false);
            friendPage.set(1);
        } else {
            state.setValue(LoadState.MORE_LOADING);
            friendPage.set(friendPage.get() + 1);

            friends.add(null);
        }

        addDisposable(repository.listFriends(repository.getUser().getId(), friendPage.get()).subscribeWith(new ApiObserver<BasePageListModel<ModelFriend>>(context) {
            @Override
            public final void onComplete() {
                super.onComplete();
                if (state == 1) {
                    ChatViewModel.this.state.setValue(LoadState.COMPLETE);

                    // Page 1 replaces the list; later pages first drop the trailing entry, the
                    // placeholder added above.
                    if (friendPage.get() == 1)
                        friends.clear();
                    else if (friends.size() > 0)
                        friends.remove(friends.size() - 1);

                    List<ModelFriend> _friends = value.list;
                    friends.addAll(_friends);

                    int totalPage = value.total_page;
                    // A total_page of 0 or less also counts as the end.
                    if (friendPage.get() == totalPage || totalPage <= 0) {
                        friendListEnd.set(true);
                    }
                    ChatViewModel.this.state.setValue(LoadState.COMPLETE);
                } else {
                    // A failed later page moves friendPage back, so the next call asks for the
                    // same page again.
                    if (friendPage.get() > 1) {
                        friendPage.set(friendPage.get() - 1);
                        if (friends.size() > 0 && friends.get(friends.size() - 1) == null)
                            friends.remove(friends.size() - 1);
                    }
                    ChatViewModel.this.state.setValue(LoadState.ERROR);
                }
            }
        }));
    }

    /**
     * Pages blockedUsers the same way loadFriends pages friends, using blockPage and blockListEnd.
     */
    public final void loadBlockedUsers(boolean refresh) {
        DataRepository repository = RepositoryProvider.create(context);

        if (!refresh) {
            state.setValue(LoadState.LOADING);
            blockListEnd.set(false);
            blockPage.set(1);
        } else {
            state.setValue(LoadState.MORE_LOADING);
            blockPage.set(blockPage.get() + 1);

            blockedUsers.add(null);
        }

        addDisposable(repository.listBlockedUsers(repository.getUser().getId(), blockPage.get()).subscribeWith(new ApiObserver<BasePageListModel<ModelBlockUser>>(context) {
            @Override
            public final void onComplete() {
                super.onComplete();
                if (state == 1) {
                    ChatViewModel.this.state.setValue(LoadState.COMPLETE);

                    if (blockPage.get() == 1)
                        blockedUsers.clear();
                    else if (blockedUsers.size() > 0)
                        blockedUsers.remove(blockedUsers.size() - 1);

                    List<ModelBlockUser> _users = value.list;
                    blockedUsers.addAll(_users);

                    int totalPage = value.total_page;
                    if (blockPage.get() == totalPage || totalPage <= 0) {
                        blockListEnd.set(true);
                    }
                } else {
                    if (blockPage.get() > 1) {
                        blockPage.set(blockPage.get() - 1);
                        if (blockedUsers.size() > 0 && blockedUsers.get(blockedUsers.size() - 1) == null)
                            blockedUsers.remove(blockedUsers.size() - 1);
                    }
                    ChatViewModel.this.state.setValue(LoadState.ERROR);
                }
            }
        }));
    }

    /**
     * Returns the last entry that is non-null and has an id, skipping placeholders; null when
     * there is none, which loadChatMessages reads as end_ind 0.
     */
    public final ModelChatMsg getLastChatMsg() {
        ModelChatMsg lastModel = null;
        for (int i = this.chatMessages.size() - 1; i >= 0; i--) {
            ModelChatMsg modelChatMsg = this.chatMessages.get(i);
            if (modelChatMsg != null && modelChatMsg.getId() != null) {
                lastModel = modelChatMsg;
                break;
            }
        }
        return lastModel;
    }
}
