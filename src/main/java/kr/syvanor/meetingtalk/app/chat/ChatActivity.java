/*
 * Runs a one-to-one chat screen: it reads the peer user from the launching intent, asks
 * ChatViewModel to load the room, and reacts through LiveData observers to loading state, room
 * updates and payment messages. Each room update retitles the screen, switches between the normal
 * and admin layouts, and reloads the newest messages into ChatAdapter, while a scroll listener
 * pages older or newer history. Text, photos, presents and coins are sent through the view model
 * using the room's peer id, so most actions assume the room has already loaded. Leaving goes
 * through finishWithResult, which returns the room to the caller, stamped with its last message.
 */
package kr.syvanor.meetingtalk.app.chat;

import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.Observable;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.util.ArrayList;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseDataBindingActivity;
import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.app.CustomAlertDialog;
import kr.syvanor.meetingtalk.app.photo.OtherPhotoViewerActivity;
import kr.syvanor.meetingtalk.binding.ChatBinding;
import kr.syvanor.meetingtalk.common.MediaManager;
import kr.syvanor.meetingtalk.data.DataRepository;
import kr.syvanor.meetingtalk.data.RepositoryProvider;
import kr.syvanor.meetingtalk.data.model.ModelChatMsg;
import kr.syvanor.meetingtalk.data.model.ModelChatRoom;
import kr.syvanor.meetingtalk.data.model.ModelPhoto;
import kr.syvanor.meetingtalk.data.model.ModelPresent;
import kr.syvanor.meetingtalk.data.model.ModelUser;
import kr.syvanor.meetingtalk.util.ToastUtil;

/**
 * 채팅 Activity
 */
public class ChatActivity extends BaseDataBindingActivity<ChatBinding> implements ChatSessionListener {
    
    /**
     * Created in initViews; every handler reads the current room through viewModel.chatRoom.
     */
    public ChatViewModel viewModel = null;
    /**
     * Kept so onDestroy can detach it from closeRequested, which belongs to the view model rather
     * than to the activity.
     */
    private Observable.OnPropertyChangedCallback closeRequestedCallback;
    private ChatAdapter adapter = null;
    /**
     * Handles the camera, gallery and crop flows; their results come back through onActivityResult
     * and end in onImageReady.
     */
    private MediaManager imagePicker;
    /**
     * Peer passed in the intent; refresh loads the room for it, and its id is used for the block
     * and friend toggles.
     */
    private ModelUser userChatontoRead = null;
    
    @Override
    public final int getLayoutId() {
        return R.layout.activity_chat;
    }
    
    @Override
    public final void initViews() {
        userChatontoRead = (ModelUser)getIntent().getSerializableExtra("INTENT_USER"); // 전달받은 메시지별 Peer 유저정보
        viewModel = ViewModelProviders.of(this).get(ChatViewModel.class); // 메시지별 채팅방 뷰 모델 제작
        viewModel.init(this);
        // Gives the view model a reference to this activity through its chatAdapter field.
        viewModel.chatAdapter = ChatActivity.this;
        binding.setViewModel(viewModel);
        viewModel.state.observe(this, this::onLoadingStateChanged); // 로딩 상태 변경
        viewModel.closeRequested.addOnPropertyChangedCallback(closeRequestedCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) { // 종료 요청
                // The callback fires on every change of the flag, so it closes only when the new
                // value is true.
                if(viewModel.closeRequested.get()) finishWithResult(RESULT_OK);
            }
        });
        viewModel.chatRoom.observe(this, this::onRoomUpdated); // 룸 업데이트
        viewModel.paymentMsg.observe(this, this::onMessageReceived); // 결재 메시지 수신
        
        binding.rvChat.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built over viewModel.chatMessages, the same list finishWithResult reads
        // the last message from.
        adapter = new ChatAdapter(this, viewModel.chatMessages, binding.rvChat);
        adapter.listener = new ChatAdapter.ChatListener() {
            @Override
            public void onRetry() {
                updateActionButtons(false);
                ToastUtil.hideKeyboard(binding.etMessage);
            }
            
            @Override
            public void onMessageSelected(ModelChatMsg msg) {
                updateActionButtons(false);
                ToastUtil.hideKeyboard(binding.etMessage);
    
                if(msg.getPhoto_url() != null && !msg.getPhoto_url().isEmpty()) { // 사진 메시지인 경우
                    ModelUser user = new ModelUser(); // 사진 정보 가진 유저 정보 모델 생성
                    ArrayList<ModelPhoto> photoList = new ArrayList<>();
                    ModelPhoto photo = new ModelPhoto(); // 사진 정보 가진 photo
                    // The viewer gets a user with one photo at index 0, marked confirmed, and is
                    // opened with INTENT_TYPE 1.
                    photo.setImg_ind(0);
                    photo.setImg_url(msg.getPhoto_url());
                    photo.setImg_confirm(1);
                    photoList.add(photo);

                    user.setId(msg.getId());
                    user.setImages(photoList);

                    // The sender id is compared with the signed-in user's id to pick the name, age
                    // and sex: the user's own profile, or the peer fields of the loaded room.
                    DataRepository repo = RepositoryProvider.create(ChatActivity.this);
                    if(msg.getId().equals(repo.getUser().getId())) { // 내 프로필
                        user.setNickname(repo.getUser().getNickname());
                        user.setAge(repo.getUser().getAge());
                        user.setSex(repo.getUser().getSex());
                    } else { // Peer 프로필
                        user.setNickname(viewModel.chatRoom.getValue().getPeer_nickname());
                        user.setAge(viewModel.chatRoom.getValue().getPeer_age());
                        user.setSex(viewModel.chatRoom.getValue().getPeer_sex());
                    }

                    Intent it = new Intent(ChatActivity.this, OtherPhotoViewerActivity.class);
                    it.putExtra("INTENT_USER", user);
                    it.putExtra("INTENT_TYPE", 1);
                    startActivity(it);
                }
            }
        };
        
        binding.rvChat.setAdapter(adapter);
        // Removes any earlier scroll listeners, so only the paging listener below is attached.
        binding.rvChat.clearOnScrollListeners();
    
        if (binding.rvChat.getLayoutManager() instanceof LinearLayoutManager) { // 레이아웃 매니저
            binding.rvChat.addOnScrollListener(new RecyclerView.OnScrollListener() {
                private int lastVisibleItem, firstVisibleItem, totalItemCount;
                // Paging triggers when the view is within 4 items of either end of the list.
                private int visibleThreshold = 4;
            
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
                    totalItemCount = linearLayoutManager.getItemCount();
                    firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                
                    if (!viewModel.chatEndReached.get() && !viewModel.isLoading()) { // 채팅 마지막 메시지
                        // is loading top history
                        if (totalItemCount != 0 && firstVisibleItem <= visibleThreshold && dy < 0) {
                            // With 50 items and the first visible item at position 3 while
                            // scrolling up (dy < 0), 3 <= 4, so older messages are requested;
                            // nothing loads while a load is running or once chatEndReached is set.
                            viewModel.loadChatMessages(false); // 이전 메시지 불러오기
                        }
                        // is loading bottom new messages
                        else if (totalItemCount != 0 && totalItemCount <= (lastVisibleItem + visibleThreshold) && dy > 0) {
                            // With 50 items and the last visible item at 46 while scrolling down,
                            // 50 <= 46 + 4, so newer messages are requested; an empty list (count
                            // 0) triggers neither branch.
                            viewModel.loadChatMessages(true); // 다시 메시지 불러오기
                        }
                    }
                }
            });
        }
        
        imagePicker = new MediaManager(this);
        // Disables square cropping, so photos keep their own shape.
        imagePicker.squareCrop = false;
        imagePicker.callback = new MediaManager.ImageResultListener() {
            @Override
            public void onImageReady(Uri uri, Bitmap bitmap) { // 이미지 준비되면 업로드
                // A null bitmap is ignored; otherwise the file at the uri's path is uploaded to
                // the room's peer.
                if (bitmap != null) {
                    viewModel.sendChatImage(new File(uri.getPath()), viewModel.chatRoom.getValue().getPeer_id());
                }
            }
            
            @Override
            public void onError() {
                // do nothing
            }
        };
        binding.btnBack.setOnClickListener(this::onBackClick);
        binding.btnMenu.setOnClickListener(this::toggleMenu);
        // The friend item calls removeFriend, which toggles friendship in both directions.
        binding.tvFriend.setOnClickListener(this::removeFriend);
        binding.tvBlock.setOnClickListener(this::blockUser);
        binding.tvReport.setOnClickListener(this::openReportScreen);
        binding.tvDelete.setOnClickListener(this::onDeleteAndCloseClick);
        binding.btnDelete.setOnClickListener(this::onDeleteClick);
        binding.etMessage.setOnKeyListener(new View.OnKeyListener() {
            // 엔터키 이벤트 체크
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down event of Enter is handled; every other key returns false and
                // keeps its default behaviour.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    DataRepository repo = RepositoryProvider.create(ChatActivity.this);
                    
                    // When the user's is_enter setting is off, returning false lets Enter reach
                    // the field normally instead of sending.
                    if (!repo.getUser().is_enter())
                        return false;
                    
                    if (binding.etMessage.getText().toString().isEmpty()) {
                        ToastUtil.showToast(ChatActivity.this, R.string.input_content_hint);
                        return true;
                    }
                    
                    // Same rule as onSendClick: 500 or more characters is refused, so at most 499
                    // are sent.
                    if (binding.etMessage.getText().toString().length() >= 500) {
                        ToastUtil.showToast(ChatActivity.this, R.string.content_limit_length);
                        return true;
                    }
                    
                    // Text goes through sendPoints with type "text", and the field is cleared
                    // right away without waiting for the result.
                    viewModel.sendPoints("text", viewModel.chatRoom.getValue().getPeer_id(), binding.etMessage.getText().toString());
                    binding.etMessage.setText("");
                    
                    // Returning true consumes Enter on every send path, including the refused
                    // ones, so no newline is inserted.
                    return true;
                }
                return false;
            }
        });
        
        binding.etMessage.addTextChangedListener(new TextWatcher() {
            // A snapshot is taken before each edit so afterTextChanged can undo it.
            private String previousText = "";
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
            }
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ModelChatRoom room = viewModel.chatRoom.getValue();
                
                // Admin rooms keep ready true as set in onRoomUpdated, and with no room loaded yet
                // the flag is left alone.
                if (room == null || room.isAdmin() || room.isAdminChat())
                    return;
                
                if (binding.etMessage.getText().toString().isEmpty()) {
                    viewModel.ready.set(false); // 입력 내용 없음
                    return;
                }
                
                // ready decides in onSendClick whether the action button sends the text or opens
                // the present picker.
                viewModel.ready.set(true); // 입력 내용 있음
            }
            
            @Override
            public void afterTextChanged(Editable s) { // 6줄 이상이면 이전 내용으로 되돌림
                // Any edit that makes the field wrap to 6 or more lines is rolled back to the
                // previous text, so at most 5 lines remain.
                if (binding.etMessage.getLineCount() >= 6) {
                    binding.etMessage.setText(previousText);
                    // Moves the cursor to the end, because setText puts it back at the start.
                    binding.etMessage.setSelection(binding.etMessage.length());
                }
            }
        });
        
        binding.btnMore.setOnClickListener(this::onMoreMenuClick);
        binding.btnAction.setOnClickListener(this::onSendClick);
        binding.rvChat.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the list hides the menu; returning false leaves the event to the
                // list so scrolling still works.
                updateActionButtons(false);
                return false;
            }
        });
        
        // Resets the header and input before refresh; onRoomUpdated fills them in once the room
        // arrives.
        hideProgress();
        binding.layoutMenu.setVisibility(View.GONE);
        binding.layoutAdmin.setVisibility(View.GONE);
        // The marquee text scrolls only while the view is selected.
        binding.tvMarquee.setSelected(true);
        binding.tvTitle.setText(R.string.chat_room);
        binding.tvUserInfo.setText("");
        binding.etMessage.setText("");
        binding.btnAction.setImageResource(R.drawable.ic_chat_heart);
        ToastUtil.hideKeyboard(binding.etMessage);
        // Starts loading; the room arrives through the chatRoom observer, which in turn loads the
        // messages.
        viewModel.refresh(userChatontoRead); // 채팅방 정보 불러오기
    }
    
    /**
     * Does nothing until the room has loaded. Admin rooms pass true so the dialog can adjust its actions.
     */
    private void onMoreMenuClick(View v) {
        updateActionButtons(false);
        ModelChatRoom room = viewModel.chatRoom.getValue(); // Peer 체크
        if (room == null) return;
        boolean isAdmin = room.isAdmin() || room.isAdminChat();
    
        ChatAddDialog.create(this, new ChatAddDialog.ChatAddListener() { // 다이얼로그 출력
            @Override
            public void onFirstAction() {
                // Both photo actions go through permission checks, which open the gallery or
                // camera directly once the permission is granted.
                ChatActivity.this.requestStoragePermission(); // 사진 선택
            }
            
            @Override
            public void onSecondAction() {
                ChatActivity.this.requestCameraPermission(); // 사진 촬영
            }
            
            @Override
            public void onThirdAction() { // 선물 기능
                PresentDialog.create(ChatActivity.this, new PresentDialog.PresentListener() {
                    @Override
                    public void onPresentSelected(ModelPresent present) { // 선물 보내기
                        viewModel.sendPresent(viewModel.chatRoom.getValue().getPeer_id(), present);
                    }
                }).show();
            }
            
            @Override
            public void onFourthAction() { // 금액 기능
                ChatCoinSetDialog.create(ChatActivity.this, new ChatCoinSetDialog.CoinSelectListener() { // 금액 체크
                    @Override
                    public void onCoinSelected(int coin) { // 금액 보내기
                        viewModel.sendCoin(viewModel.chatRoom.getValue().getPeer_id(), coin);
                    }
                }).show();
            }
        }, isAdmin).show(); // Admin 확인
    }
    
    /**
     * Type 1 opens the camera and any other value opens the gallery; nothing happens before
     * imagePicker exists.
     */
    private void selectImageSource(int type) {
        if (imagePicker == null) {
            return;
        }
        if (type == 1) imagePicker.openCamera(); // 카메라 열기
        else imagePicker.openGallery(); // 갤러리 열기
    }
    
    private void blockUser(View view) { // 유저 차단
        // Blocking asks for confirmation first, while unblocking toggles at once; both use the
        // intent peer's id, not the room's.
        if (!viewModel.chatRoom.getValue().isBlock()) {
            CustomAlertDialog.Builder dialog = new CustomAlertDialog.Builder(this);
            dialog.setTitle(R.string.alarm).setPersistent().setMessage(getString(R.string.alert_msg_block_user))
                .setNegativeButton(R.string.no, null).setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i1) {
                        viewModel.toggleBlockUser(userChatontoRead.getId());
                    }
                }).show();
        } else viewModel.toggleBlockUser(userChatontoRead.getId());
        // Runs immediately, while the confirmation dialog may still be open, so the menu closes in
        // either case.
        updateActionButtons(false);
    }
    
    private void openReportScreen(View view) {
        Intent it = new Intent(this, ChatReportActivity.class);
        ModelChatRoom room = viewModel.chatRoom.getValue();
        
        // Builds a user from the room's peer fields, so the report screen receives the peer's id,
        // nickname and profile image data.
        ModelUser user = new ModelUser();
        user.setId(room.getPeer_id());
        user.setNickname(room.getPeer_nickname());
        user.setProfile_img(room.getPeer_profile_img());
        user.setProfile_img_heart(room.getPeer_profile_img_heart());
        user.setProfile_img_confirm(room.getPeer_profile_img_confirm());

        it.putExtra("INTENT_USER", user);
        startActivity(it);
        updateActionButtons(false);
    }
    
    private void toggleMenu(View v) {
        // Opens the menu when it is hidden and closes it otherwise, refreshing its labels each
        // time.
        updateActionButtons(binding.layoutMenu.getVisibility() != View.VISIBLE);
    }
    
    /**
     * The flag only sets the menu's visibility, and each call relabels the friend and block items
     * from the room. With no room loaded nothing changes, so the menu cannot open before the room
     * arrives.
     */
    private void updateActionButtons(boolean admin) { // 버튼 업데이트
        if (viewModel.chatRoom.getValue() == null) {
            return;
        }
        binding.tvFriend.setText(viewModel.chatRoom.getValue().isFriend() ? R.string.friend_remove : R.string.friend_add);
        binding.tvBlock.setText(viewModel.chatRoom.getValue().isBlock() ? R.string.block_remove : R.string.block);
        binding.layoutMenu.setVisibility(admin ? View.VISIBLE : View.GONE);
    }
    
    private void removeFriend(View view) {
        viewModel.toggleFriend(userChatontoRead.getId());
        updateActionButtons(false);
    }
    
    private void onBackClick(View view) {
        // Back exits return INTENT_TYPE 1, while closes triggered by the view model, by blocking
        // or by the listener classes pass RESULT_OK.
        finishWithResult(1);
    }
    
    private void onSendClick(View view) {
        updateActionButtons(false);
        // With ready false (an empty field in a normal room), the action button opens the present
        // picker instead of sending text.
        if (!viewModel.ready.get()) {
            PresentDialog.create(this, new PresentDialog.PresentListener() {
                @Override
                public void onPresentSelected(ModelPresent present) {
                    viewModel.sendPresent(viewModel.chatRoom.getValue().getPeer_id(), present);
                }
            }).show();
            return;
        }
        if (binding.etMessage.getText().toString().isEmpty()) { // 글자 입력 확인
            ToastUtil.showToast(this, R.string.input_content_hint);
            return;
        }
        
        if (binding.etMessage.getText().toString().length() >= 500) { // 500 이상시 글짜 제한
            ToastUtil.showToast(this, R.string.content_limit_length);
            return;
        }
        viewModel.sendPoints("text", viewModel.chatRoom.getValue().getPeer_id(), binding.etMessage.getText().toString());
        binding.etMessage.setText("");
    }
    
    final void requestStoragePermission() {
        // Gallery access needs only storage permission; request code 1001 routes the answer back
        // to onPermissionResult.
        if (hasPermissions(storagePermissions)) {
            selectImageSource(2);
        } else {
            ActivityCompat.requestPermissions(this, storagePermissions, 1001);
        }
    }
    
    final void requestCameraPermission() {
        // The camera needs both camera and storage permissions, requested under code 1000.
        if (hasPermissions(cameraAndStoragePermissions)) {
            selectImageSource(1);
        } else {
            ActivityCompat.requestPermissions(this, cameraAndStoragePermissions, 1000);
        }
    }
    
    private void onPermissionResult(int requestType) {
        // Any other code leaves an empty list; both callers pass only 1000 or 1001.
        String[] permissions = new String[0];
        switch (requestType) {
            case 1000:
                permissions = cameraAndStoragePermissions;
                break;
            
            case 1001:
                permissions = storagePermissions;
                break;
        }
        
        // When the user has refused permanently, only the settings prompt is offered.
        if (isPermanentlyDenied(permissions)) {
            showPermissionSettings(requestType);
            return;
        }
        
        // Otherwise the request runs again: it opens the picker if the permission is now granted,
        // or asks once more.
        switch (requestType) {
            case 1000:
                requestCameraPermission();
                break;
            
            case 1001:
                requestStoragePermission();
                break;
        }
    }
    
    @Override
    public final void onChatStart() {
        binding.rvChat.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Scrolls by a very large offset, which the list clamps at its end, so it lands on
                // the newest message; the 200 ms delay gives pending layout time to run first.
                binding.rvChat.scrollBy(0, 10000000);
            }
        }, 200);
    }
    
    @Override
    public final void onChatEnd() {
        binding.rvChat.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.rvChat.scrollBy(0, 0);
            }
        }, 200);
    }
    
    private void onMessageReceived(ModelChatMsg msg) { // 메시지 수신
        DataRepository repo = RepositoryProvider.create(this);
        
        // Payment messages carry the coin amount as their content. An offer from the peer opens
        // the accept dialog, one from the user only shows a notice, and content that is not an
        // integer makes parseInt throw.
        if(!msg.getId().equals(repo.getUser().getId())) // 상대방이 보낸 요청
            showCoinOffer(Integer.parseInt(msg.getContent()));
        else { // 내가 보낸 요청이면 Alert창 보여주기
            CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this);
            builder.setTitle(R.string.alarm).setPersistent()
                    .setMessage(getString(R.string.toast_msg_not_accept_pay))
                    .setPositiveButton(R.string.confirm, (dialog, which) -> {
            }).show();
        }
    }
    
    public final void showCoinOffer(final int offerCoin) {
        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this);
        builder.setTitle(R.string.alarm).setPersistent()
                .setMessage(String.format(getString(R.string.alert_msg_coin_set), viewModel.chatRoom.getValue().getPeer_nickname(), offerCoin))
                .setNegativeButton(R.string.refuse, (dialog, which) -> {
                    // Refusing the offer leaves the chat with reason 1; agreeing reports the same
                    // amount back through receiveCoin.
                    finishWithResult(1);
                }).setPositiveButton(R.string.agree, (dialog, which) -> {
                    viewModel.receiveCoin(viewModel.chatRoom.getValue().getPeer_id(), offerCoin);
                }).show();
    }
    
    private void onRoomUpdated(ModelChatRoom room) {
        // A blocked room closes the screen unless the room is flagged to ignore blocks.
        if (!room.is_ignore_block() && room.isBlock()) {
            finishWithResult(RESULT_OK);
            return;
        }
        
        if (room.getReceive_point() <= 0) { // 수신 포인트 확일
            // A positive receive_point adds the amount to the title; for example, 30 fills the
            // second placeholder of chat_with_nim1.
            binding.tvTitle.setText(String.format(getString(R.string.chat_with_nim), room.getPeer_nickname()));
        } else { // 금액 표시
            binding.tvTitle.setText(String.format(getString(R.string.chat_with_nim1), room.getPeer_nickname(), room.getReceive_point()));
        }
        
        binding.tvUserInfo.setText(room.getUserInfo1(this) + " " + room.getDistanceInfo(this));
        // Delete starts hidden, and only admin rooms show it.
        binding.btnDelete.setVisibility(View.GONE);
        
        if (room.isAdmin() || room.isAdminChat()) { // 채팅 방, Admin 체크
            binding.btnMenu.setVisibility(View.GONE);
            binding.btnDelete.setVisibility(View.VISIBLE);
            // Admin notices are read-only; admin chats turn input back on and show the admin bar
            // below.
            binding.layoutInput.setVisibility(View.GONE);
    
            if (room.isAdminChat()) { // Admin인 경우
                binding.layoutAdmin.setVisibility(View.VISIBLE);
                binding.layoutInput.setVisibility(View.VISIBLE);
                binding.tvTitle.setText(R.string.admin_chatting);
            } else if (room.isAdmin()) { // 관리자 알림
                binding.tvTitle.setText(R.string.admin_alarm);
            }
            
            // ready true makes the action button send typed text rather than open presents, and
            // onSendClick then rejects an empty field with a toast.
            viewModel.ready.set(true);
        } else { // 그냥 채팅방 이동시
            // Normal rooms start with ready false, so the action button opens presents until text
            // is typed.
            viewModel.ready.set(false);
        }
    
        adapter.chatRoom = room;
        adapter.notifyDataSetChanged(); // 목록 갱신
        // Every room update, including the first one after refresh, reloads from the newer end.
        viewModel.loadChatMessages(true); // 메시지 불러오기
    }
    
    private void onDeleteClick(View view) {
        showDeleteRoomDialog();
    }
    
    private void onDeleteAndCloseClick(View view) {
        // Unlike the admin delete button, the menu item also closes the menu.
        showDeleteRoomDialog();
        updateActionButtons(false);
    }
    
    private void showDeleteRoomDialog() {
        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this);
        builder.setTitle(R.string.alarm).setPersistent().setMessage(String.format(getString(R.string.alert_msg_chatroom_remove), viewModel.chatRoom.getValue().getPeer_nickname()))
                .setNegativeButton(R.string.no, null).setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The room is removed by the peer's id.
                viewModel.removeChatRoom(viewModel.chatRoom.getValue().getPeer_id());
            }
        }).show();
    }
    
    private void onLoadingStateChanged(BaseViewModel.LoadState state) {
        // Any state other than LOADING hides the spinner.
        if (state == BaseViewModel.LoadState.LOADING) {
            showProgress();
            return;
        }
        hideProgress();
    }
    
    @Override
    public final void hideProgress() {
        binding.layoutProgress.setVisibility(View.GONE);
    }
    
    @Override
    public final void showProgress() {
        binding.layoutProgress.setVisibility(View.VISIBLE);
    }
    
    /**
     * reason is returned as INTENT_TYPE. The room and RESULT_OK are attached only when no load is
     * in progress; otherwise the screen finishes without setting a result.
     */
    final void finishWithResult(int reason) {
        Intent data = new Intent();
        data.putExtra("INTENT_TYPE", reason);
        if (!viewModel.isLoading()) {
            ModelChatRoom room = viewModel.chatRoom.getValue();
            // When messages exist, the returned room is stamped with the last message's time,
            // type, sender id and content; an empty chat returns the room unchanged.
            if (viewModel.chatMessages.size() > 0) {
                ModelChatMsg msg = viewModel.getLastChatMsg();
                room.setLast_chat_wtime_str(msg.getWtime_str());
                room.setLast_chat_wtime(msg.getWtime());
                room.setLast_chat_type(msg.getType());
                room.setLast_chat_id(msg.getId());
                room.setLast_chat_content(msg.getContent());
            }
            data.putExtra("ARG_CHAT_ROOM", room);
            setResult(RESULT_OK, data);
        }
        finish();
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker codes (MediaManager.cropRequestCode, 1, 2) go to imagePicker. 1000 and 1001 rerun
        // permission handling, and all other codes are ignored.
        if (requestCode != MediaManager.cropRequestCode && requestCode != 2 && requestCode != 1) {
            if (requestCode == 1000 || requestCode == 1001) {
                onPermissionResult(requestCode);
            }
            return;
        }
        // Camera, gallery and crop results continue in imagePicker, which ends in onImageReady or
        // onError.
        imagePicker.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    public void onBackPressed() {
        // System back behaves like the back button and returns reason 1.
        finishWithResult(1);
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the two photo permission request codes are handled.
        if (requestCode == 1000 || requestCode == 1001) {
            onPermissionResult(requestCode);
        }
    }

    @Override
    public void onDestroy() {
        // The flag belongs to the view model, which outlives the activity across configuration
        // changes, so the callback is removed here to stop it reaching a destroyed screen.
        viewModel.closeRequested.removeOnPropertyChangedCallback(closeRequestedCallback);
        super.onDestroy();
    }
}
