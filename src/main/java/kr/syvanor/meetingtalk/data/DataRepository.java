/*
 * Combines the network API and the local preference store behind one object that implements both
 * interfaces, so callers hold a single reference for both server requests and saved state. Every
 * server method returns the remote source's Flowable as is; the only change to any argument is the
 * minus-one shift on some page or count values. Every preference getter and setter goes straight
 * to the local store. One shared instance is built on the first request and then reused. The
 * repository keeps no data of its own beyond its two delegates, so all state lives in them.
 */
package kr.syvanor.meetingtalk.data;

import io.reactivex.Flowable;

import com.google.common.base.Preconditions;

import java.io.File;

import kr.syvanor.meetingtalk.data.model.BaseModel;
import kr.syvanor.meetingtalk.data.model.BasePageListModel;
import kr.syvanor.meetingtalk.data.model.BasePipeListModel;
import kr.syvanor.meetingtalk.data.model.ModelAppInfo;
import kr.syvanor.meetingtalk.data.model.ModelBlockUser;
import kr.syvanor.meetingtalk.data.model.ModelChatMsg;
import kr.syvanor.meetingtalk.data.model.ModelChatRoom;
import kr.syvanor.meetingtalk.data.model.ModelCoinChargeItem;
import kr.syvanor.meetingtalk.data.model.ModelCoinHistory;
import kr.syvanor.meetingtalk.data.model.ModelEvent;
import kr.syvanor.meetingtalk.data.model.ModelFreesul;
import kr.syvanor.meetingtalk.data.model.ModelFriend;
import kr.syvanor.meetingtalk.data.model.ModelGifticon;
import kr.syvanor.meetingtalk.data.model.ModelHeartHistory;
import kr.syvanor.meetingtalk.data.model.ModelLiveCount;
import kr.syvanor.meetingtalk.data.model.ModelNotice;
import kr.syvanor.meetingtalk.data.model.ModelPhoto;
import kr.syvanor.meetingtalk.data.model.ModelRefundInfo;
import kr.syvanor.meetingtalk.data.model.ModelRelation;
import kr.syvanor.meetingtalk.data.model.ModelTalk;
import kr.syvanor.meetingtalk.data.model.ModelUser;
import kr.syvanor.meetingtalk.data.model.ModelUserOther;
import kr.syvanor.meetingtalk.data.prefs.AppPrefs;
import kr.syvanor.meetingtalk.data.remote.MeetingApi;

/**
 * Single entry point that forwards server calls to the remote source and
 * stored values to the local preferences. Paged list calls convert the
 * caller's page number by subtracting one before passing it on.
 */
public final class DataRepository implements AppPrefs, MeetingApi {

    /**
     * Shared instance, null until the first getInstance call builds it. Nothing in this class sets
     * it back to null, so once built it stays the same repository.
     */
    private static DataRepository instance = null;

    boolean initialized = false;

    /**
     * Server-side delegate; every Flowable returned by this class comes from it.
     */
    private final MeetingApi remote;
    /**
     * Preference delegate behind all the synchronous getters and the void setters.
     */
    private final AppPrefs local;

    /**
     * Private, so instances come only through getInstance. Guava's checkNotNull throws
     * NullPointerException on a null delegate, so a missing source fails here at construction
     * rather than on the first forwarded call.
     */
    private DataRepository(MeetingApi remote, AppPrefs local) {
        this.remote = Preconditions.checkNotNull(remote);
        this.local = Preconditions.checkNotNull(local);
    }

    /**
     * Builds the instance only on the first call. Later calls return that same instance and ignore
     * their arguments, so passing a different pair of sources has no effect. Example: calling with
     * sources A and B, then with C and D, returns a repository that still forwards to A and B.
     */
    public static DataRepository getInstance(MeetingApi remote, AppPrefs local) {
        if (instance == null) {
            instance = new DataRepository(remote, local);
        }
        return instance;
    }

    @Override public final Flowable<BaseModel> callAction(String action) {
        return remote.callAction(action);
    }

    @Override public final Flowable<BaseModel> deleteTalkSentence(String action, int id) {
        return remote.deleteTalkSentence(action, id);
    }

    @Override public final Flowable<BaseModel> collectHeart(String action, int id1, int id2) {
        return remote.collectHeart(action, id1, id2);
    }

    @Override public final Flowable<BasePageListModel<ModelFreesul.ModelFreesulUser>> listFreesulUsers(String action, int id, int count, int page) {
        // The page number shifts down by one: a caller asking for page 1 sends 0 to the server,
        // and page 3 sends 2. A page of 0 becomes -1, since nothing here checks the range. The id
        // and count values pass through untouched.
        return remote.listFreesulUsers(action, id, count, page - 1);
    }

    @Override public final Flowable<ModelPhoto> savePhoto(String action, int type, String userId) {
        return remote.savePhoto(action, type, userId);
    }

    @Override public final Flowable<BasePageListModel<ModelTalk>> listNearbyTalks(String filter, int page, String query, String sort, double latitude, double longitude, boolean isFriendsOnly) {
        // Only the page is shifted; the filter, query, sort order, coordinates and friends-only
        // flag reach the server exactly as given.
        return remote.listNearbyTalks(filter, page - 1, query, sort, latitude, longitude, isFriendsOnly);
    }

    @Override public final Flowable<BasePageListModel<ModelChatRoom>> listChatRooms(String filter, int page, boolean isFriendsOnly) {
        // Page 1 reaches the remote as page 0, the same shift the other paged list calls use.
        return remote.listChatRooms(filter, page - 1, isFriendsOnly);
    }

    @Override public final Flowable<ModelPhoto.UploadResult> uploadPhoto(String action, File file) {
        return remote.uploadPhoto(action, file);
    }

    @Override public final Flowable<ModelTalk.ModelSentence> addTalkSentence(String key, String token) {
        return remote.addTalkSentence(key, token);
    }

    @Override public final Flowable<ModelUser> login(String key, String token, double latitude, double longitude) {
        return remote.login(key, token, latitude, longitude);
    }

    @Override public final Flowable<BaseModel> setStatusByCode(String key, String token, int code) {
        return remote.setStatusByCode(key, token, code);
    }

    @Override public final Flowable<ModelTalk> writeTalk(String key, String token, int id, int extra) {
        return remote.writeTalk(key, token, id, extra);
    }

    @Override public final Flowable<BaseModel> submitReport(String key, String token, int id, int action, int status) {
        return remote.submitReport(key, token, id, action, status);
    }

    @Override public final Flowable<BaseModel> reportUserWithType(String msg, String token, int isFriend, String code) {
        return remote.reportUserWithType(msg, token, isFriend, code);
    }

    @Override public final Flowable<ModelAppInfo> requestAppInfo(String os, String version, String token) {
        return remote.requestAppInfo(os, version, token);
    }

    @Override public final Flowable<BaseModel> submitChoice(String key, String token, String choice, int id) {
        return remote.submitChoice(key, token, choice, id);
    }

    @Override public final Flowable<ModelUser> updateProfile(String key, String token, String phone, int code, int status) {
        return remote.updateProfile(key, token, phone, code, status);
    }

    @Override public final Flowable<BaseModel> sendGroupMessage(String type, String token, String reason, int userId, int chatRoomId, int options, String code) {
        return remote.sendGroupMessage(type, token, reason, userId, chatRoomId, options, code);
    }

    @Override public final Flowable<BaseModel> sendPoints(String type, String token, String detail, String extra) {
        return remote.sendPoints(type, token, detail, extra);
    }

    @Override public final Flowable<BaseModel> signUp(String type, String token, String title, String content, String body, String category, int userId, double latitude, double longitude, int maxCount) {
        return remote.signUp(type, token, title, content, body, category, userId, latitude, longitude, maxCount);
    }

    @Override public final Flowable<BaseModel> requestRefund(String type, String token, String msg, String body, String category, String address, String status, int chatRoomId) {
        return remote.requestRefund(type, token, msg, body, category, address, status, chatRoomId);
    }

    @Override public final Flowable<BasePipeListModel<ModelChatMsg>> listChatMessages(String ccs1, String device, boolean isFriend, int chatRoomId, int page, int msgId) {
        // Unlike the page-list methods, the page goes to the remote unchanged, so a caller of this
        // method passes the numbering the remote source itself uses. The message id is forwarded
        // alongside it without change.
        return remote.listChatMessages(ccs1, device, isFriend, chatRoomId, page, msgId);
    }

    @Override public final Flowable<ModelPhoto.ModelPhotoList> listPhotos(String path, boolean isPublic) {
        return remote.listPhotos(path, isPublic);
    }

    @Override public final Flowable<BaseModel> updateSetting(String path, boolean flag1, boolean flag2) {
        return remote.updateSetting(path, flag1, flag2);
    }

    /**
     * Read from local storage, not fetched from the server, so it reflects whatever was last saved
     * through setPushToken in local.
     */
    @Override public final String getPushToken() {
        return local.getPushToken();
    }

    @Override public final void setLatitude(double latitude) {
        // Latitude and longitude are stored by separate calls and read back separately by
        // getLatitude and getLongitude. A position update therefore needs both setters, or the two
        // stored values describe different moments.
        local.setLatitude(latitude);
    }

    @Override public final void setTimestamp(long timestamp) {
        local.setTimestamp(timestamp);
    }

    @Override public final void setAppInfo(ModelAppInfo info) {
        // getAppInfo returns whatever was last stored here. requestAppInfo fetches app info from
        // the server but does not save its result through this method.
        local.setAppInfo(info);
    }

    @Override public final void setUser(ModelUser user) {
        // getUser returns the user last saved here. No server call in this class writes to it,
        // including login and updateProfile, even though both return a user.
        local.setUser(user);
    }

    @Override public final void setLoggedIn(boolean loggedIn) {
        // Sets the stored flag only. It does not call logout and does not clear the saved user or
        // session key.
        local.setLoggedIn(loggedIn);
    }

    @Override public final Flowable<ModelTalk.ModelTalkContentList> getTalkSentences(String token) {
        return remote.getTalkSentences(token);
    }

    @Override public final Flowable<BaseModel> confirmPhoto(String ccs1, int id) {
        return remote.confirmPhoto(ccs1, id);
    }

    @Override public final Flowable<ModelFreesul.ModelFreesulUser> receiveFreesul(String count, int id, int maxCount) {
        return remote.receiveFreesul(count, id, maxCount);
    }

    @Override public final Flowable<ModelRelation> toggleBlock(String token, String key) {
        return remote.toggleBlock(token, key);
    }

    @Override public final Flowable<BaseModel> updateCoordinates(String key, String token, double latitude, double longitude) {
        return remote.updateCoordinates(key, token, latitude, longitude);
    }

    @Override public final Flowable<BaseModel> sendPresent(String key, String token, int option) {
        return remote.sendPresent(key, token, option);
    }

    @Override public final Flowable<BaseModel> sendAsk(String key, String token, String setting) {
        return remote.sendAsk(key, token, setting);
    }

    @Override public final String getSessionKey() {
        // Returns the value last stored through setSessionKey. The repository does not attach it
        // to any server call itself, so each remote method gets keys and tokens only through its
        // own arguments.
        return local.getSessionKey();
    }

    @Override public final void setLongitude(double longitude) {
        local.setLongitude(longitude);
    }

    @Override public final double getLatitude() {
        return local.getLatitude();
    }

    @Override public final Flowable<BaseModel> withdraw(String action) {
        return remote.withdraw(action);
    }

    @Override public final Flowable<BaseModel> deleteImage(String action, int id) {
        return remote.deleteImage(action, id);
    }

    @Override public final Flowable<ModelRelation> followUser(String token, String key) {
        return remote.followUser(token, key);
    }

    @Override public final Flowable<BaseModel> sendGifticon(String ccs1, String ccs2, String otherUserId) {
        return remote.sendGifticon(ccs1, ccs2, otherUserId);
    }

    @Override public final double getLongitude() {
        return local.getLongitude();
    }

    @Override public final Flowable<BaseModel> logout(String ccs) {
        return remote.logout(ccs);
    }

    @Override public final Flowable<BaseModel> savePhoto(String ccs, int id) {
        // Two-argument overload of savePhoto. The three-argument form also takes a type and a user
        // id. Each form forwards to the matching remote overload.
        return remote.savePhoto(ccs, id);
    }

    @Override public final Flowable<ModelChatRoom> fetchChatRoom(String token, String key) {
        return remote.fetchChatRoom(token, key);
    }

    @Override public final Flowable<BaseModel> reportUser(String key, String token, String extra) {
        return remote.reportUser(key, token, extra);
    }

    @Override public final Flowable<BaseModel> addStorageBox(String ccs) {
        return remote.addStorageBox(ccs);
    }

    @Override public final Flowable<BasePageListModel<ModelBlockUser>> listBlockedUsers(String filter, int page) {
        // Blocked-user paging follows the same minus-one rule: page 2 is sent as 1.
        return remote.listBlockedUsers(filter, page - 1);
    }

    @Override public final Flowable<BaseModel> deleteChatRoom(String key, String token) {
        return remote.deleteChatRoom(key, token);
    }

    @Override public final Flowable<BaseModel> requestCharge(String key, String token, String plan) {
        return remote.requestCharge(key, token, plan);
    }

    @Override public final ModelUser getUser() {
        return local.getUser();
    }

    @Override public final long getTimestamp() {
        return local.getTimestamp();
    }

    @Override public final Flowable<ModelPhoto.ModelPhotoCollectHeart> collectHeart(String ccs) {
        // This one-argument overload returns a photo heart result, while the three-argument
        // collectHeart returns a plain BaseModel.
        return remote.collectHeart(ccs);
    }

    @Override public final Flowable<BasePageListModel<ModelFriend>> listFriends(String ccs1, int page) {
        // The friend list page is shifted too: page 1 goes out as 0.
        return remote.listFriends(ccs1, page - 1);
    }

    @Override public final Flowable<BaseModel> leaveChatRoom(String key, String token) {
        return remote.leaveChatRoom(key, token);
    }

    @Override public final Flowable<BasePageListModel<ModelNotice>> getNoticeList(String key) {
        // There is no page parameter here, so nothing is shifted. The same holds for the event,
        // coin-charge-item and gifticon list calls.
        return remote.getNoticeList(key);
    }

    @Override public final Flowable<BasePageListModel<ModelCoinHistory>> listCoinHistory(String token, int page) {
        // The coin history page shifts down by one, so page 4 reaches the remote as 3.
        return remote.listCoinHistory(token, page - 1);
    }

    @Override public final Flowable<ModelUserOther> getUserDetail(String token, String key) {
        return remote.getUserDetail(token, key);
    }

    @Override public final ModelAppInfo getAppInfo() {
        return local.getAppInfo();
    }

    @Override public final Flowable<ModelRefundInfo> requestRefundInfo(String key) {
        return remote.requestRefundInfo(key);
    }

    @Override public final Flowable<BasePageListModel<ModelHeartHistory>> listHeartHistory(String key, int count) {
        // The count argument is reduced by one in the same way the page-based lists are: a value
        // of 5 reaches the remote as 4.
        return remote.listHeartHistory(key, count - 1);
    }

    @Override public final Flowable<BaseModel> sendHeart(String key, String token) {
        return remote.sendHeart(key, token);
    }

    @Override public final boolean isLoggedIn() {
        return local.isLoggedIn();
    }

    @Override public final Flowable<BasePageListModel<ModelCoinChargeItem>> requestCoinChargeItems(String key) {
        return remote.requestCoinChargeItems(key);
    }

    @Override public final Flowable<BasePageListModel<ModelGifticon>> getGifticonList(String token, int amount) {
        // The amount here, and the category id in getGifticonCategoryList, pass through unchanged;
        // neither is treated as a page.
        return remote.getGifticonList(token, amount);
    }

    @Override public final Flowable<BaseModel> activateItem(String ccs1) {
        return remote.activateItem(ccs1);
    }

    @Override public final Flowable<BasePageListModel<ModelGifticon.ModelGifticonCategory>> getGifticonCategoryList(String count, int categoryId) {
        return remote.getGifticonCategoryList(count, categoryId);
    }

    @Override public final Flowable<BaseModel> requestChatRoomList(String key) {
        return remote.requestChatRoomList(key);
    }

    @Override public final Flowable<BaseModel> exchangeCoinForHeart(String key, int action) {
        return remote.exchangeCoinForHeart(key, action);
    }

    @Override public final Flowable<ModelLiveCount> fetchLiveCount(String key) {
        return remote.fetchLiveCount(key);
    }

    @Override public final Flowable<BaseModel> exchangeHeartForCoin(String token, int action) {
        return remote.exchangeHeartForCoin(token, action);
    }

    @Override public final Flowable<ModelFreesul> getFreesul(String key) {
        return remote.getFreesul(key);
    }

    @Override public final Flowable<BasePageListModel<ModelFreesul.ModelFreesulUser>> listFreesulUsersPage(String key, int page) {
        // The page shifts down by one: the first page, 1, goes out as 0.
        return remote.listFreesulUsersPage(key, page - 1);
    }

    @Override public final Flowable<BaseModel> requestBalance(String key) {
        return remote.requestBalance(key);
    }

    @Override public final Flowable<BasePageListModel<ModelFreesul.ModelFreesulUser>> listFreesulSummaries(String key, int page) {
        // The same minus-one page shift applies, so page 2 is sent as 1.
        return remote.listFreesulSummaries(key, page - 1);
    }

    @Override public final Flowable<BasePageListModel<ModelEvent>> getEventList(String key) {
        return remote.getEventList(key);
    }

    @Override public final Flowable<ModelFreesul.ModelFreesulUser> fetchFreesulUserByIndex(String count, int id) {
        // The id is forwarded as given; this lookup gets no page adjustment.
        return remote.fetchFreesulUserByIndex(count, id);
    }

    @Override public final Flowable<BaseModel> deleteTalk(String ccs1) {
        return remote.deleteTalk(ccs1);
    }

    @Override public final Flowable<BaseModel> reportCrash(String ccs) {
        return remote.reportCrash(ccs);
    }

    @Override public final Flowable<BaseModel> sendSessionKey(String ccs1) {
        return remote.sendSessionKey(ccs1);
    }

    @Override public final void setSessionKey(String token) {
        // Overwrites the stored key. getSessionKey returns this value until the next call.
        local.setSessionKey(token);
    }

    @Override public final void setPushToken(String token) {
        // Replaces the stored token that getPushToken reads back.
        local.setPushToken(token);
    }

}
