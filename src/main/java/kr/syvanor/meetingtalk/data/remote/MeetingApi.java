package kr.syvanor.meetingtalk.data.remote;

import a.a.d_2;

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

/**
 * Every call returns a d_2 wrapper. When the payload is a BaseModel, ApiObserver counts it as
 * success only when its result is null or "success".
 */
public interface MeetingApi {

    public d_2<ModelAppInfo> fetchAppInfo(String deviceId, String version, String token);

    public d_2<ModelPhoto.ModelPhotoList> listPhotos(String token, boolean mine);

    public d_2<ModelPhoto> fetchPhoto(String id, int uid, String photoCode);

    public d_2<ModelPhoto.ModelPhotoCollectHeart> fetchPhotoHearts(String id);

    public d_2<ModelLiveCount> fetchLiveCount(String id);

    public d_2<BasePageListModel<ModelBlockUser>> listBlockedUsers(String id, int page);

    public d_2<BaseModel> setFlags(String id, boolean blockUser, boolean runKiss);

    public d_2<BaseModel> quitItem(String id);

    public d_2<BaseModel> callAction(String id);

    public d_2<BaseModel> saveSetting(String id, String other, String key, String value);

    public d_2<BasePageListModel<ModelNotice>> listNotices(String id);

    /**
     * Arguments are positional, and lat comes before lng here. The same order holds in
     * listNearbyTalks, updateLocation and sendPosition.
     */
    public d_2<BaseModel> createChatRoom(String id, String other, String guestNickname, String password, String imgCode, String kakaotalkId, int age, double lat, double lng, int coinType);

    public d_2<BaseModel> sendTypedMessage(String id, String other, int chatId, String message);

    /**
     * This is the only listing that returns BasePipeListModel; the other paged lists return
     * BasePageListModel.
     */
    public d_2<BasePipeListModel<ModelChatMsg>> listChatMessages(String id, String other, boolean descending, int page, int chatLen, int pDate);

    public d_2<BasePageListModel<ModelChatRoom>> listChatRooms(String id, int page, boolean groupChat);

    public d_2<ModelRelation> checkRelation(String id, String other);

    public d_2<ModelRelation> fetchRelation(String id, String other);

    public d_2<ModelTalk.ModelSentence> fetchSentence(String id, String other);

    public d_2<BaseModel> requestFriend(String header, String id, String memo);

    public d_2<BaseModel> callActionById(String id, String other);

    public d_2<ModelUser> registerUser(String id, String other, String nickname, int gender, int age);

    /**
     * This overload takes (String, String, int); the overload further down takes (String, int,
     * int). Passing an int as the second argument selects the other one.
     */
    public d_2<BaseModel> callActionByIds(String id, String other, int point);

    public d_2<BaseModel> resetItemById(String id, String other);

    d_2<BaseModel> submitForm(String id, String title, String encrypted);

    public d_2<BaseModel> activateItem(String id);

    public d_2<BaseModel> cancelActionById(String id, int targetId);

    d_2<BaseModel> submitChoice(String id, String other, String encrypted, int selectedIndex);

    public d_2<BaseModel> closeItem(String id);

    public d_2<BasePageListModel<ModelHeartHistory>> listHeartHistory(String id, int page);

    public d_2<BaseModel> sendHeart(String id, String other);

    /**
     * Paging uses the page argument, and coordinates are passed as separate doubles, lat first.
     */
    public d_2<BasePageListModel<ModelTalk>> listNearbyTalks(String id, int page, String other, String targetUserId, double lat, double lng, boolean update);

    public d_2<ModelTalk> fetchTalk(String id, String other, int page, int option);

    public d_2<BaseModel> updateTalkOption(String id, String other, int field, int value, int point);

    public d_2<ModelFreesul> fetchFreesul(String id);

    public d_2<ModelFreesul.ModelFreesulUser> fetchFreesulUser(String id, int user, int sg);

    public d_2<BasePageListModel<ModelFreesul.ModelFreesulUser>> listFreesulUsers(String id, int user, int page, int sg);

    public d_2<BaseModel> noticeItem(String id);

    public d_2<BaseModel> submitReport(String id, String reporter, String reported, int reportId, int reportCount, int reportMsgId, String reportMsg);

    public d_2<BaseModel> removeItem(String id);

    public d_2<BaseModel> removeItemById(String id, int itemId);

    public d_2<BasePageListModel<ModelFriend>> listFriends(String id, int page);

    public d_2<ModelUser> updateLocation(String id, String other, double lat, double lng);

    public d_2<BaseModel> cancelAction(String id);

    public d_2<BaseModel> pauseItem(String id);

    public d_2<BaseModel> setStatusByCode(String id, String other, int code);

    public d_2<BaseModel> resumeItem(String id);

    public d_2<ModelUserOther> fetchOtherUser(String id, String other);

    public d_2<BasePageListModel<ModelEvent>> listEvents(String id);

    public d_2<BasePageListModel<ModelFreesul.ModelFreesulUser>> listFreesulUsersPage(String id, int page);

    /**
     * Differs from the earlier callActionByIds only by the type of its second parameter, so the
     * argument types decide which one is called.
     */
    public d_2<BaseModel> callActionByIds(String id, int sg, int idx);

    public d_2<ModelFreesul.ModelFreesulUser> fetchFreesulUserByIndex(String id, int sg);

    public d_2<BasePageListModel<ModelFreesul.ModelFreesulUser>> listFreesulSummaries(String id, int sg);

    public d_2<ModelRefundInfo> fetchRefundInfo(String id);

    public d_2<BaseModel> deleteById(String id, int itemId);

    public d_2<BaseModel> deleteWithArgs(String id, String id2, String sexual);

    public d_2<BasePageListModel<ModelGifticon>> listGifticons(String id, int page);

    public d_2<BasePageListModel<ModelGifticon.ModelGifticonCategory>> listGifticonCategories(String id, int page);

    public d_2<BasePageListModel<ModelCoinChargeItem>> listCoinCharges(String id);

    public d_2<BasePageListModel<ModelCoinHistory>> listCoinHistory(String id, int page);

    d_2<BaseModel> sendRequest(String token);

    d_2<BaseModel> sendValue(String token, int value);

    d_2<BaseModel> applyItem(String token, int itemId);

    d_2<BaseModel> selectItem(String token, int index);

    d_2<BaseModel> submitText(String token, String target, String text);

    d_2<BaseModel> submitDetails(String token, String target, String title, String name, String code, String text, String extra, int type);

    d_2<BaseModel> sendPosition(String token, String target, double lat, double lng);

    d_2<ModelPhoto.UploadResult> uploadPhoto(String token, File file);

    d_2<ModelTalk.ModelTalkContentList> listTalkContents(String token);

    d_2<ModelChatRoom> fetchChatRoom(String token, String roomId);
}
