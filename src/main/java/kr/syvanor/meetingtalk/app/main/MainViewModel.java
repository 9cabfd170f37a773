package kr.syvanor.meetingtalk.app.main;

import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.content.Intent;
import android.databinding.Observable;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;

import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.app.chat.ChatActivity;
import kr.syvanor.meetingtalk.data.DataRepository;
import kr.syvanor.meetingtalk.data.RepositoryProvider;
import kr.syvanor.meetingtalk.data.model.BaseModel;
import kr.syvanor.meetingtalk.data.model.BasePageListModel;
import kr.syvanor.meetingtalk.data.model.ModelChatRoom;
import kr.syvanor.meetingtalk.data.model.ModelLiveCount;
import kr.syvanor.meetingtalk.data.model.ModelPhoto;
import kr.syvanor.meetingtalk.data.model.ModelTalk;
import kr.syvanor.meetingtalk.data.model.ModelUser;
import kr.syvanor.meetingtalk.data.remote.ApiObserver;

/**
 * Shared by the main screen's tabs (the talk board and the chat-room list) and by the talk writing
 * screen. Observers live in named classes (separate files and the inner classes below).
 */
public class MainViewModel extends BaseViewModel {

    /** Server codes of the arr_gender entries (all, man, woman), by spinner position. */
    private static final String[] GENDER_CODES = {"a", "m", "f"};
    /** Server codes of the arr_order entries (recent access, distance), by spinner position. */
    private static final String[] ORDER_CODES = {"c", "d"};

    public interface GridModeListener {
        void onGridModeChanged(boolean gridMode);
    }

    public static final class Pagination {
        public int page = 1;
        public boolean finished = false;
    }

    public MainCallback callback = null;

    // talk board
    public ObservableList<ModelTalk> talks = new ObservableArrayList<>();
    public Pagination pagination = new Pagination();
    public ObservableField<Boolean> gridMode = new ObservableField<>(Boolean.FALSE);
    public ObservableField<Integer> viewSelection = new ObservableField<>(0);
    public ObservableField<Integer> sortSelection = new ObservableField<>(0);
    public ObservableField<ModelUser.AdData> adBanner = new ObservableField<>();
    public GridModeListener gridModeListener = grid -> {
        if (callback != null) callback.onAdVisibilityChanged(grid);
    };

    // chat rooms and counters
    public ObservableList<ModelChatRoom> chatRooms = new ObservableArrayList<>();
    public ObservableList<ModelChatRoom> roomList = chatRooms;
    public ObservableBoolean isLastPage = new ObservableBoolean(false);
    public ObservableField<Boolean> editMode = new ObservableField<>(Boolean.FALSE);
    public ObservableInt unreadCount = new ObservableInt(0);
    public ObservableBoolean chatMode = new ObservableBoolean(false);
    public ObservableField<Integer> noticeCount = new ObservableField<>(0);
    public ObservableField<Integer> chatCount = new ObservableField<>(0);
    public ObservableField<Integer> badgeCount = new ObservableField<>(0);
    private int roomPage = 1;

    // talk writing (TalkWriteActivity's own instance); the second names are the layout's
    public ObservableList<ModelTalk.ModelSentence> sentences = new ObservableArrayList<>();
    public ObservableList<String> talkList = new ObservableArrayList<>();
    public ObservableList<String> titleList = talkList;
    public ObservableField<Integer> selectedTalkIndex = new ObservableField<>(0);
    public ObservableField<Integer> secondSelection = selectedTalkIndex;
    public ObservableField<Integer> selectedSentenceIndex = new ObservableField<>(-1);
    public ObservableField<Integer> selectedSentence = selectedSentenceIndex;
    public ObservableField<Boolean> sentenceSelected = new ObservableField<>(Boolean.FALSE);
    public ObservableField<Boolean> otherFlag = sentenceSelected;
    public ObservableField<Boolean> ageEnabled = new ObservableField<>(Boolean.FALSE);
    public ObservableField<Boolean> selectedFlag = ageEnabled;
    public ObservableField<Integer> selectedAge = new ObservableField<>(0);
    public ObservableField<Integer> firstSelection = selectedAge;
    public ModelPhoto selectedPhoto = null;
    public MutableLiveData<ModelTalk> savedTalk = new MutableLiveData<>();

    private boolean relaysAdded = false;

    /**
     * Runs once per screen that shares this instance, so the relays are added only the first time.
     */
    @Override
    public void init(Context context) {
        super.init(context);
        if (relaysAdded) return;
        relaysAdded = true;

        adBanner.addOnPropertyChangedCallback(new AdBannerRelay());
        SelectionRelay selectionRelay = new SelectionRelay();
        viewSelection.addOnPropertyChangedCallback(selectionRelay);
        sortSelection.addOnPropertyChangedCallback(selectionRelay);
    }

    /**
     * A new ad is passed to the screen and the field is emptied again, so tapping the same banner
     * twice reaches the screen twice.
     */
    final class AdBannerRelay extends Observable.OnPropertyChangedCallback {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            ModelUser.AdData ad = adBanner.get();
            if (ad == null) return;
            adBanner.set(null);
            if (callback != null) callback.onAdDataChanged(ad);
        }
    }

    /**
     * The distance order (any order but the first) needs the location first, which the screen
     * checks before it calls loadNearby. The first order and the gender filter reload at once.
     */
    final class SelectionRelay extends Observable.OnPropertyChangedCallback {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if (viewSelection.get() != 0 && callback != null) {
                callback.onRefresh();
            } else {
                loadTalks(false);
            }
        }
    }

    /**
     * First page (more false) replaces the talks; a next page is appended after progress rows,
     * two in grid mode so the spinner sits under both columns.
     */
    public void loadTalks(boolean more) {
        if (more) {
            state.setValue(LoadState.MORE_LOADING);
            pagination.page++;
            talks.add(null);
            if (gridMode.get()) talks.add(null);
        } else {
            state.setValue(LoadState.LOADING);
            pagination.page = 1;
            pagination.finished = false;
        }

        DataRepository repository = RepositoryProvider.create(context);
        addDisposable(repository.listNearbyTalks(repository.getUser().getId(), pagination.page,
                GENDER_CODES[sortSelection.get()], ORDER_CODES[viewSelection.get()],
                repository.getLatitude(), repository.getLongitude(), gridMode.get())
                .subscribeWith(new TalkListObserver(context, pagination.page)));
    }

    /** Called once the location is known; the stored coordinates go with the request. */
    public void loadNearby(boolean more) {
        loadTalks(more);
    }

    public void refresh(boolean more) {
        loadTalks(more);
    }

    final class TalkListObserver extends ApiObserver<BasePageListModel<ModelTalk>> {
        private final int page;

        TalkListObserver(Context context, int page) {
            super(context);
            this.page = page;
        }

        @Override
        public void onComplete() {
            super.onComplete();
            while (talks.size() > 0 && talks.get(talks.size() - 1) == null) {
                talks.remove(talks.size() - 1);
            }
            if (state == 1) {
                if (page == 1) talks.clear();
                if (value.list != null) talks.addAll(value.list);
                pagination.finished = page >= value.total_page || value.total_page <= 0;
                MainViewModel.this.state.setValue(LoadState.COMPLETE);
                if (callback != null) callback.onLoadMore();
            } else {
                if (page > 1) pagination.page = page - 1;
                MainViewModel.this.state.setValue(LoadState.ERROR);
            }
        }
    }

    public void loadRooms(boolean more) {
        if (more) {
            state.setValue(LoadState.MORE_LOADING);
            roomPage++;
            chatRooms.add(null);
        } else {
            state.setValue(LoadState.LOADING);
            roomPage = 1;
            isLastPage.set(false);
        }

        DataRepository repository = RepositoryProvider.create(context);
        addDisposable(repository.listChatRooms(repository.getUser().getId(), roomPage, false)
                .subscribeWith(new RoomListObserver(context, roomPage)));
    }

    public void loadChatRooms(boolean more) {
        loadRooms(more);
    }

    final class RoomListObserver extends ApiObserver<BasePageListModel<ModelChatRoom>> {
        private final int page;

        RoomListObserver(Context context, int page) {
            super(context);
            this.page = page;
        }

        @Override
        public void onComplete() {
            super.onComplete();
            while (chatRooms.size() > 0 && chatRooms.get(chatRooms.size() - 1) == null) {
                chatRooms.remove(chatRooms.size() - 1);
            }
            if (state == 1) {
                if (page == 1) chatRooms.clear();
                if (value.list != null) chatRooms.addAll(value.list);
                isLastPage.set(page >= value.total_page || value.total_page <= 0);
                MainViewModel.this.state.setValue(LoadState.COMPLETE);
                if (callback != null) callback.onLoadMore();
            } else {
                if (page > 1) roomPage = page - 1;
                MainViewModel.this.state.setValue(LoadState.ERROR);
            }
        }
    }

    /** Reloads the counters of the drawer and the chat badge. */
    public void refreshList() {
        DataRepository repository = RepositoryProvider.create(context);
        addDisposable(repository.fetchLiveCount(repository.getUser().getId())
                .subscribeWith(new LiveCountObserver(context)));
    }

    public void refresh() {
        refreshList();
    }

    final class LiveCountObserver extends ApiObserver<ModelLiveCount> {
        LiveCountObserver(Context context) {
            super(context, (byte) 0);
        }

        @Override
        public void onComplete() {
            super.onComplete();
            if (state != 1) return;
            noticeCount.set(value.getNotice_cnt());
            chatCount.set(value.getChat_cnt());
            badgeCount.set(value.getNotice_cnt() + value.getChat_cnt());
            unreadCount.set(value.getChat_cnt());
        }
    }

    public void setEditMode(boolean editMode) {
        this.editMode.set(editMode);
    }

    /** Opens the chat with the talk's writer (also used for a friend copied into a talk). */
    public void like(ModelTalk talk) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("INTENT_USER", talk);
        context.startActivity(intent);
    }

    public void openChat(ModelTalk talk) {
        like(talk);
    }

    /** Removes the talk once the server has deleted it. */
    final class LoadTalkObserver extends ApiObserver<BaseModel> {
        private final ModelTalk talk;

        LoadTalkObserver(Context context, ModelTalk talk) {
            super(context);
            this.talk = talk;
        }

        @Override
        public void onComplete() {
            super.onComplete();
            if (state == 1) {
                MainViewModel.this.state.setValue(LoadState.COMPLETE);
                talks.remove(talk);
            } else {
                MainViewModel.this.state.setValue(LoadState.ERROR);
            }
        }
    }
}
