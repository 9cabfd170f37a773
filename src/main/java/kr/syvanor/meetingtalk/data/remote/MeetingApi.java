/*
 * Declares every app-to-server call as a method that returns a Flowable of a model type, so
 * callers can subscribe an ApiObserver and read the response state in onComplete. Calls that only
 * need a status return BaseModel, whose result and msg fields ApiObserver turns into success or a
 * ServerException. Paged lists come back as BasePageListModel and chat messages as
 * BasePipeListModel. Nearly every call takes a String identifier as its first argument.
 */
package kr.syvanor.meetingtalk.data.remote;

import io.reactivex.Flowable;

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

public interface MeetingApi {

    /**
     * Takes the device id, app version and token; the returned ModelAppInfo matches
     * AppPrefs.setAppInfo.
     */
    public Flowable<ModelAppInfo> requestAppInfo(String deviceId, String version, String token);

    /**
     * The boolean chooses whether the caller's own photos are listed.
     */
    public Flowable<ModelPhoto.ModelPhotoList> listPhotos(String token, boolean mine);

    /**
     * One of two savePhoto overloads; this one takes a uid and photo code, the other only an item
     * id.
     */
    public Flowable<ModelPhoto> savePhoto(String id, int uid, String photoCode);

    /**
     * One of two collectHeart overloads; the other takes sg and idx numbers and returns only a
     * BaseModel.
     */
    public Flowable<ModelPhoto.ModelPhotoCollectHeart> collectHeart(String id);

    public Flowable<ModelLiveCount> fetchLiveCount(String id);

    public Flowable<BasePageListModel<ModelBlockUser>> listBlockedUsers(String id, int page);

    public Flowable<BaseModel> updateSetting(String id, boolean blockUser, boolean runKiss);

    public Flowable<BaseModel> reportCrash(String id);

    public Flowable<BaseModel> callAction(String id);

    /**
     * Sends the bank, account, holder name, jumin, address, phone and point amount together in one
     * request.
     */
    public Flowable<BaseModel> requestRefund(String id, String bank, String bankAccount, String name, String jumin, String address, String tel, int point);

    public Flowable<BasePageListModel<ModelNotice>> getNoticeList(String id);

    /**
     * Sign-up carries the location as double latitude and longitude alongside the profile fields.
     */
    public Flowable<BaseModel> signUp(String id, String other, String guestNickname, String password, String imgCode, String kakaotalkId, int age, double lat, double lng, int coinType);

    public Flowable<BaseModel> reportUserWithType(String id, String other, int chatId, String message);

    /**
     * Paging here uses page plus chatLen and pDate, and the descending flag sets the order.
     */
    public Flowable<BasePipeListModel<ModelChatMsg>> listChatMessages(String id, String other, boolean descending, int page, int chatLen, int pDate);

    /**
     * The same call lists one-to-one or group rooms depending on groupChat.
     */
    public Flowable<BasePageListModel<ModelChatRoom>> listChatRooms(String id, int page, boolean groupChat);

    public Flowable<ModelRelation> followUser(String id, String other);

    /**
     * Returns a ModelRelation, like followUser, so the caller sees the resulting relation.
     */
    public Flowable<ModelRelation> toggleBlock(String id, String other);

    public Flowable<ModelTalk.ModelSentence> addTalkSentence(String id, String other);

    public Flowable<BaseModel> sendGifticon(String id, String code, String mdn);

    public Flowable<BaseModel> sendAsk(String id, String title, String content);

    public Flowable<ModelUser> updateProfile(String id, String other, String nickname, int gender, int age);

    /**
     * deleteChatRoom and leaveChatRoom take the same arguments and are separate server actions.
     */
    public Flowable<BaseModel> deleteChatRoom(String id, String peerId);

    public Flowable<BaseModel> leaveChatRoom(String id, String peerId);

    /**
     * Methods without the public modifier are still public, as all interface methods are.
     */
    Flowable<BaseModel> updateCoordinates(String id, String pkey, double latitude, double longitude);

    public Flowable<BaseModel> activateItem(String id);

    public Flowable<BaseModel> deleteImage(String id, int targetId);

    /**
     * The choice travels as an already encrypted string plus the selected index.
     */
    Flowable<BaseModel> submitChoice(String id, String other, String encrypted, int selectedIndex);

    public Flowable<BaseModel> addStorageBox(String id);

    public Flowable<BasePageListModel<ModelHeartHistory>> listHeartHistory(String id, int page);

    public Flowable<BaseModel> sendHeart(String id, String other);

    /**
     * Lists talks near the given coordinates; update is sent as a boolean flag with the request.
     */
    public Flowable<BasePageListModel<ModelTalk>> listNearbyTalks(String id, int page, String other, String targetUserId, double lat, double lng, boolean update);

    public Flowable<ModelTalk> writeTalk(String id, String other, int page, int option);

    public Flowable<BaseModel> submitReport(String id, String other, int field, int value, int point);

    public Flowable<ModelFreesul> getFreesul(String id);

    public Flowable<ModelFreesul.ModelFreesulUser> receiveFreesul(String id, int user, int sg);

    /**
     * Paged version of the freesul user list, keyed by user and sg.
     */
    public Flowable<BasePageListModel<ModelFreesul.ModelFreesulUser>> listFreesulUsers(String id, int user, int page, int sg);

    public Flowable<BaseModel> requestBalance(String id);

    public Flowable<BaseModel> sendGroupMessage(String id, String reporter, String reported, int reportId, int reportCount, int reportMsgId, String reportMsg);

    public Flowable<BaseModel> logout(String id);

    public Flowable<BaseModel> savePhoto(String id, int itemId);

    public Flowable<BasePageListModel<ModelFriend>> listFriends(String id, int page);

    /**
     * Login returns the full ModelUser, the type AppPrefs.setUser stores.
     */
    public Flowable<ModelUser> login(String id, String other, double lat, double lng);

    public Flowable<BaseModel> withdraw(String id);

    public Flowable<BaseModel> deleteTalk(String id);

    public Flowable<BaseModel> setStatusByCode(String id, String other, int code);

    public Flowable<BaseModel> requestChatRoomList(String id);

    public Flowable<ModelUserOther> getUserDetail(String id, String other);

    public Flowable<BasePageListModel<ModelEvent>> getEventList(String id);

    /**
     * A second paged freesul list that takes only the page.
     */
    public Flowable<BasePageListModel<ModelFreesul.ModelFreesulUser>> listFreesulUsersPage(String id, int page);

    public Flowable<BaseModel> collectHeart(String id, int sg, int idx);

    public Flowable<ModelFreesul.ModelFreesulUser> fetchFreesulUserByIndex(String id, int sg);

    public Flowable<BasePageListModel<ModelFreesul.ModelFreesulUser>> listFreesulSummaries(String id, int sg);

    public Flowable<ModelRefundInfo> requestRefundInfo(String id);

    public Flowable<BaseModel> confirmPhoto(String id, int itemId);

    public Flowable<BaseModel> reportUser(String id, String id2, String sexual);

    public Flowable<BasePageListModel<ModelGifticon>> getGifticonList(String id, int page);

    public Flowable<BasePageListModel<ModelGifticon.ModelGifticonCategory>> getGifticonCategoryList(String id, int page);

    public Flowable<BasePageListModel<ModelCoinChargeItem>> requestCoinChargeItems(String id);

    public Flowable<BasePageListModel<ModelCoinHistory>> listCoinHistory(String id, int page);

    Flowable<BaseModel> exchangeCoinForHeart(String id, int point);

    Flowable<BaseModel> exchangeHeartForCoin(String id, int heart);

    Flowable<BaseModel> sendPresent(String id, String peerId, int presentInd);

    /**
     * Sends the purchase detail string with its signature for the server to check.
     */
    Flowable<BaseModel> requestCharge(String id, String purchDtl, String signature);

    Flowable<BaseModel> sendSessionKey(String pid);

    Flowable<BaseModel> deleteTalkSentence(String id, int ind);

    Flowable<BaseModel> sendPoints(String id, String peerId, String kind, String content);

    /**
     * Uploads a local File and returns a ModelPhoto.UploadResult.
     */
    Flowable<ModelPhoto.UploadResult> uploadPhoto(String token, File file);

    Flowable<ModelTalk.ModelTalkContentList> getTalkSentences(String token);

    /**
     * Fetches a single room by id, unlike the paged listChatRooms.
     */
    Flowable<ModelChatRoom> fetchChatRoom(String token, String roomId);
}
