/*
 * Implements MeetingApi by turning every call into one POST to a named PHP script. Each method
 * fills a HashMap of string parameters, flattens it with ApiHelper.toQueryString and encrypts the
 * result with ApiHelper.encrypt; only that encrypted string is handed to the UploadApi proxy from
 * createService. The Flowable that comes back runs the raw response through
 * ApiHelper.ResponseTransformer and then parseJsonAs or parseJsonAsType, which yields the model
 * type the method declares. createService builds a new Gson pair, Retrofit and UploadApi on every
 * call, so no Retrofit instance is kept between requests. The only stored state is the context
 * given to create, which login, signUp, reportCrash and sendSessionKey read through ToastUtil for
 * device and app details.
 */
package kr.syvanor.meetingtalk.data.remote;

import android.content.Context;
import android.os.Build;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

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
import kr.syvanor.meetingtalk.util.ToastUtil;

import io.reactivex.Flowable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Declared final and holds no per-request state; the only field is the context that create stores,
 * and every method otherwise works from its arguments and fixed strings.
 */
public final class RemoteDataSource implements MeetingApi {

    /**
     * Read only by login, signUp, reportCrash and sendSessionKey, which pass it to ToastUtil
     * helpers. Only create assigns it, so an instance made through the implicit constructor keeps
     * it null.
     */
    private Context context;

    /**
     * Called as the first step of every API method, so each request gets a freshly built converter
     * chain and UploadApi proxy. The base URL is read from the system property meetingtalk.api.url
     * at each call, so a later change to that property affects later requests, and the built-in
     * default applies whenever the property is unset.
     */
    private static UploadApi createService() {
        // Plain Gson with default field naming; it is not the converter itself but is handed to
        // the read-only adapter factory below.
        Gson gson = new GsonBuilder().create();

        // snake_case Gson used by the JSON converter
        GsonBuilder builder = new GsonBuilder();
        // Under this policy a Java field such as profileImgInd maps to the JSON key
        // profile_img_ind, and chatRoomUid maps to chat_room_uid, whenever snakeGson reads or
        // writes a model.
        builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        // Registered on the builder before create(), so snakeGson consults this factory when
        // choosing type adapters; the factory itself holds the default-naming gson built above.
        ApiHelper.ReadOnlyGsonAdapterFactory gsonAdapterFactory = new ApiHelper.ReadOnlyGsonAdapterFactory(gson);
        builder.registerTypeAdapterFactory(gsonAdapterFactory);
        Gson snakeGson = builder.create();

        Retrofit.Builder restAdapterBuilder = new Retrofit.Builder();
        // Retrofit rejects a base URL whose path does not end in a slash, so any value given
        // through the property must end in one for relative names such as user.php to resolve
        // under the api path.
        restAdapterBuilder.baseUrl(System.getProperty("meetingtalk.api.url", "http://app-server.example/api/"));
        // Retrofit asks converter factories in the order they were added, so String and boxed
        // primitive types handled by the scalars factory are converted by it before the Gson
        // factory is consulted.
        restAdapterBuilder.addConverterFactory(ScalarsConverterFactory.create());
        // Types the scalars factory declines fall through to this Gson factory, which uses the
        // underscore naming and the read-only adapter factory set up above.
        restAdapterBuilder.addConverterFactory(GsonConverterFactory.create(snakeGson));
        // Lets UploadApi methods return RxJava 2 types such as Flowable; with this adapter the
        // HTTP call is made only when the returned Flowable is subscribed.
        restAdapterBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        // The OkHttp client comes from ApiHelper.createHttpClient, so timeouts, interceptors and
        // logging are whatever that helper configures.
        restAdapterBuilder.client(ApiHelper.createHttpClient());
        Retrofit restAdapter = restAdapterBuilder.build();

        // Retrofit returns a dynamic proxy implementing UploadApi; postFormData and
        // uploadMultipart on it build requests lazily from the annotations on that interface.
        return restAdapter.create(UploadApi.class);
    }

    /**
     * Stores the given Context as is, with no conversion to an application context, so the
     * instance keeps a reference to whatever Context the caller passed for as long as it lives.
     */
    public static RemoteDataSource create(Context context) {
        RemoteDataSource instance = new RemoteDataSource();
        instance.context = context;
        return instance;
    }

    /**
     * Sends type=list with the user id to sul.php and parses the reply as a single ModelFreesul
     * object, not a list. The same four steps repeat in every method below: build params, flatten,
     * encrypt, post and parse.
     */
    @Override
    public Flowable<ModelFreesul> getFreesul(String id) {
        UploadApi service = createService();

        // HashMap iteration order is not insertion order, so the order of the put calls does not
        // decide the order toQueryString reads keys back; putting the same key twice would replace
        // the earlier value.
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "list");
        params.put("id", id);

        // Only the string returned by ApiHelper.encrypt is passed on; queryString itself never
        // reaches the request body.
        String queryString = ApiHelper.toQueryString(params);
        String encryptedQueryString = ApiHelper.encrypt(queryString);
        // parseJsonAs receives whatever ResponseTransformer emits, so swapping the two compose
        // steps would hand the parser the untransformed response; nothing is sent until the
        // Flowable is subscribed.
        return
                service.postFormData("sul.php", encryptedQueryString)
                        .compose(new ApiHelper.ResponseTransformer())
                        .compose(ApiHelper.parseJsonAs(ModelFreesul.class));
    }

    /**
     * Sends type=top_list to sul.php with a page number and reads a paged BasePageListModel of
     * ModelFreesulUser entries.
     */
    @Override
    public Flowable<BasePageListModel<ModelFreesul.ModelFreesulUser>> listFreesulUsersPage(String id,
                                                                                          int page) {
        UploadApi service = createService();

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "top_list");
        params.put("id", id);
        // %d renders the int as plain decimal text, e.g. page 2 becomes "2"; the other int
        // parameters in this class are formatted the same way.
        params.put("page", String.format("%d", page));

        String queryString = ApiHelper.toQueryString(params);
        String encryptedQueryString = ApiHelper.encrypt(queryString);
        return
                service.postFormData("sul.php", encryptedQueryString)
                        .compose(new ApiHelper.ResponseTransformer())
                        .compose(ApiHelper.parseJsonAsType(
                                new TypeToken<BasePageListModel<ModelFreesul.ModelFreesulUser>>(){}.getType()));
    }

    /**
     * Sends type=info to photo.php and parses a ModelPhoto. Exactly one of img_url or img_ind is
     * put in the map, chosen by the value of ind.
     */
    @Override
    public Flowable<ModelPhoto> savePhoto(String id,
                                          int ind,
                                          String imgUrl) {
        UploadApi service = createService();

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "info");
        params.put("id", id);

        // ind 0 selects the URL form: savePhoto(id, 0, url) puts img_url and no img_ind, while
        // savePhoto(id, 7, url) puts img_ind "7" and ignores url entirely.
        if (ind == 0) {
            params.put("img_url", imgUrl);
        } else {
            params.put("img_ind", String.format("%d", ind));
        }

        String queryString = ApiHelper.toQueryString(params);
        String encryptedQueryString = ApiHelper.encrypt(queryString);
        return
                service.postFormData("photo.php", encryptedQueryString)
                        .compose(new ApiHelper.ResponseTransformer())
                        .compose(ApiHelper.parseJsonAs(ModelPhoto.class));
    }

    /**
     * Sends type=add_mine to photo.php; img_ind is always present, even when ind is 0, and the
     * reply is read only as a BaseModel.
     */
    @Override
    public Flowable<BaseModel> confirmPhoto(String id,
                                         int ind) {
        UploadApi service = createService();

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "add_mine");
        params.put("id", id);
        params.put("img_ind", String.format("%d", ind));

        String queryString = ApiHelper.toQueryString(params);
        String encryptedQueryString = ApiHelper.encrypt(queryString);
        return
                service.postFormData("photo.php", encryptedQueryString)
                        .compose(new ApiHelper.ResponseTransformer())
                        .compose(ApiHelper.parseJsonAs(BaseModel.class));
    }

    /**
     * Sends type=reward to sul.php with both sul_ind and sul_round, e.g. 12 and 3 go out as "12"
     * and "3"; the reply parses as one ModelFreesulUser rather than a list.
     */
    @Override
    public Flowable<ModelFreesul.ModelFreesulUser> receiveFreesul(String id,
                                                                   int sulInd,
                                                                   int sulRound) {
        UploadApi service = createService();

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "reward");
        params.put("id", id);
        params.put("sul_ind", String.format("%d", sulInd));
        params.put("sul_round", String.format("%d", sulRound));

        String queryString = ApiHelper.toQueryString(params);
        String encryptedQueryString = ApiHelper.encrypt(queryString);
        return
                service.postFormData("sul.php", encryptedQueryString)
                        .compose(new ApiHelper.ResponseTransformer())
                        .compose(ApiHelper.parseJsonAs(ModelFreesul.ModelFreesulUser.class));
    }

    /**
     * Sends type=event to customer.php together with the fixed appid and login_mode pair that
     * login, signUp and several other calls also send. No page parameter is put, so this method
     * always asks for the same listing however many entries it holds.
     */
    @Override
    public Flowable<BasePageListModel<ModelEvent>> getEventList(String id) {
        UploadApi service = createService();

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "event");
        params.put("id", id);
        params.put("appid", "meeting");
        params.put("login_mode", "google");

        String queryString = ApiHelper.toQueryString(params);
        String encryptedQueryString = ApiHelper.encrypt(queryString);
        return
                service.postFormData("customer.php", encryptedQueryString)
                        .compose(new ApiHelper.ResponseTransformer())
                        .compose(ApiHelper.parseJsonAsType(
                                new TypeToken<BasePageListModel<ModelEvent>>(){}.getType()));
    }

    /**
     * Sends type=login to user.php with device details read through ToastUtil from the stored
     * context, so the instance must come from create. The id key gets the fixed prefix while uuid
     * carries the raw value: id "abc123" sends id=meetingabc123 and uuid=abc123.
     */
    @Override
    public Flowable<ModelUser> login(String id,
                                             String pkey,
                                             double latitude,
                                             double longitude) {
        UploadApi service = createService();

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "login");
        params.put("appid", "meeting");
        params.put("login_mode", "google");
        params.put("id", "meeting" + id);
        // Each ToastUtil helper reads from the stored context, and whatever it returns is put in
        // the map unchanged; HashMap accepts a null value, so a null result is still stored under
        // its key.
        params.put("app_version", ToastUtil.getAppVersion(context));
        // Build.VERSION.RELEASE is the user-visible Android version string of the running device,
        // such as "13".
        params.put("android_version", Build.VERSION.RELEASE);
        params.put("uuid", id);
        // Language is fixed to "ko" here and is not read from the device locale, so every login
        // reports the same value.
        params.put("lang", "ko");
        params.put("hp", ToastUtil.getPhoneNumber(context));
        params.put("imei", ToastUtil.getImei(context));
        params.put("hp_model", ToastUtil.getDeviceModel());
        params.put("account_email", ToastUtil.getAccountEmail(context));
        params.put("pkey", pkey);

        // Locale.US forces a dot as the decimal separator, which a locale such as German would
        // otherwise turn into a comma; %f always gives six decimals, so 37.5 becomes "37.500000"
        // and -122.25 becomes "-122.250000".
        params.put("latitude", String.format(Locale.US, "%f", latitude));
        params.put("longitude", String.format(Locale.US, "%f", longitude));

        String queryString = ApiHelper.toQueryString(params);
        String encryptedQueryString = ApiHelper.encrypt(queryString);
        return
                service.postFormData("user.php", encryptedQueryString)
                        .compose(new ApiHelper.ResponseTransformer())
                        .compose(ApiHelper.parseJsonAs(ModelUser.class));
    }

    /**
     * Sends type=heart to photo.php with the photo ind and heart count as decimal text. The
     * one-argument collectHeart posts heart_all to the same script with no index and parses a
     * different model.
     */
    @Override
    public Flowable<BaseModel> collectHeart(String id,
                                            int ind,
                                            int heart) {
        UploadApi service = createService();

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "heart");
        params.put("id", id);
        params.put("ind", String.format("%d", ind));
        params.put("heart", String.format("%d", heart));

        String queryString = ApiHelper.toQueryString(params);
        String encryptedQueryString = ApiHelper.encrypt(queryString);
        return
                service.postFormData("photo.php", encryptedQueryString)
                        .compose(new ApiHelper.ResponseTransformer())
                        .compose(ApiHelper.parseJsonAs(BaseModel.class));
    }

    /**
     * Sends type=list to community.php and reads a paged list of ModelTalk. kindGender and
     * kindSort pass through unchanged, and the coordinates use the same US-locale six-decimal form
     * as login.
     */
    @Override
    public Flowable<BasePageListModel<ModelTalk>> listNearbyTalks(String id,
                                                         int page,
                                                         String kindGender,
                                                         String kindSort,
                                                         double latitude,
                                                         double longitude,
                                                         boolean kindProfile) {
        UploadApi service = createService();

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "list");
        params.put("id", id);
        params.put("page", String.format("%d", page));
        params.put("kind_gender", kindGender);
        params.put("kind_sort", kindSort);
        params.put("latitude", String.format(Locale.US, "%f", latitude));
        params.put("longitude", String.format(Locale.US, "%f", longitude));
        // true sends "y" and false sends "a"; a boolean cannot produce any other value here.
        params.put("kind_profile", kindProfile ? "y" : "a");

        String queryString = ApiHelper.toQueryString(params);
        String encryptedQueryString = ApiHelper.encrypt(queryString);
        return
                service.postFormData("community.php", encryptedQueryString)
                        .compose(new ApiHelper.ResponseTransformer())
                        .compose(ApiHelper.parseJsonAsType(
                                new TypeToken<BasePageListModel<ModelTalk>>(){}.getType()));
    }

    /**
     * Sends type=list to chat_room.php with a page number and reads a paged list of ModelChatRoom.
     */
    @Override
    public Flowable<BasePageListModel<ModelChatRoom>> listChatRooms(String id,
                                             int page,
                                             boolean isFriend) {
        UploadApi service = createService();

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "list");
        params.put("id", id);
        params.put("page", String.format("%d", page));
        // isFriend maps to "1" for true and "0" for false, the same encoding updateSetting uses
        // for its flags.
        params.put("is_friend", isFriend ? "1" : "0");

        String queryString = ApiHelper.toQueryString(params);
        String encryptedQueryString = ApiHelper.encrypt(queryString);
        return
                service.postFormData("chat_room.php", encryptedQueryString)
                        .compose(new ApiHelper.ResponseTransformer())
                        .compose(ApiHelper.parseJsonAsType(
                                new TypeToken<BasePageListModel<ModelChatRoom>>(){}.getType()));
    }

    /**
     * Sends type=join_list to sul.php. It parses the same BasePageListModel of ModelFreesulUser as
     * listFreesulUsersPage but also narrows the request by sul_ind and sul_round beside the page.
     */
    @Override
    public Flowable<BasePageListModel<ModelFreesul.ModelFreesulUser>> listFreesulUsers(String id,
                                                              int sulInd,
                                                              int sulRound,
                                                              int page) {
        UploadApi service = createService();

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "join_list");
        params.put("id", id);
        params.put("page", String.format("%d", page));
        params.put("sul_ind", String.format("%d", sulInd));
        params.put("sul_round", String.format("%d", sulRound));

        String queryString = ApiHelper.toQueryString(params);
        String encryptedQueryString = ApiHelper.encrypt(queryString);
        return
                service.postFormData("sul.php", encryptedQueryString)
                        .compose(new ApiHelper.ResponseTransformer())
                        .compose(ApiHelper.parseJsonAsType(
                                new TypeToken<BasePageListModel<ModelFreesul.ModelFreesulUser>>(){}.getType()));
    }

    /**
     * Sends type=set_point to chat.php with peer_id and a point amount. The int goes out as
     * decimal text, and a negative amount keeps its minus sign, e.g. -5 becomes "-5".
     */
    @Override
    public Flowable<BaseModel> setStatusByCode(String id,
                                              String peerId,
                                              int point) {
        UploadApi service = createService();

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "set_point");
        params.put("id", id);
        params.put("peer_id", peerId);
        params.put("point", String.format("%d", point));

        String queryString = ApiHelper.toQueryString(params);
        String encryptedQueryString = ApiHelper.encrypt(queryString);
        return
                service.postFormData("chat.php", encryptedQueryString)
                        .compose(new ApiHelper.ResponseTransformer())
                        .compose(ApiHelper.parseJsonAs(BaseModel.class));
    }

    /**
     * Sends type=write to community.php with the text, an image index and a point amount, and
     * parses the reply as one ModelTalk.
     */
    @Override
    public Flowable<ModelTalk> writeTalk(String id,
                                  String content,
                                  int imgInd,
                                  int point) {
        UploadApi service = createService();

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "write");
        params.put("img_ind", String.format("%d", imgInd));
        params.put("id", id);
        params.put("content", content);
        params.put("point", String.format("%d", point));

        String queryString = ApiHelper.toQueryString(params);
        String encryptedQueryString = ApiHelper.encrypt(queryString);
        return
                service.postFormData("community.php", encryptedQueryString)
                        .compose(new ApiHelper.ResponseTransformer())
                        .compose(ApiHelper.parseJsonAs(ModelTalk.class));
    }

    /**
     * Sends type=report to customer.php with content and three image indexes. All three img_ind
     * keys are always put, whatever their values, so the server always receives the full set.
     */
    @Override
    public Flowable<BaseModel> submitReport(String id,
                                               String content,
                                                int imgInd1,
                                                int imgInd2,
                                                int imgInd3) {
        UploadApi service = createService();

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "report");
        params.put("id", id);
        params.put("content", content);
        params.put("img_ind1", String.format("%d", imgInd1));
        params.put("img_ind2", String.format("%d", imgInd2));
        params.put("img_ind3", String.format("%d", imgInd3));

        String queryString = ApiHelper.toQueryString(params);
        String encryptedQueryString = ApiHelper.encrypt(queryString);
        return
                service.postFormData("customer.php", encryptedQueryString)
                        .compose(new ApiHelper.ResponseTransformer())
                        .compose(ApiHelper.parseJsonAs(BaseModel.class));
    }

    /**
     * Sends type=report to photo.php together with peer_id; the kind argument goes out under the
     * img_ind key, e.g. kind 2 is sent as img_ind "2".
     */
    @Override
    public Flowable<BaseModel> reportUserWithType(String id,
                                        String peerId,
                                               int kind,
                                               String content) {
        UploadApi service = createService();

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "report");
        params.put("id", id);
        params.put("peer_id", peerId);
        params.put("img_ind", String.format("%d", kind));
        params.put("content", content);

        String queryString = ApiHelper.toQueryString(params);
        String encryptedQueryString = ApiHelper.encrypt(queryString);
        return
                service.postFormData("photo.php", encryptedQueryString)
                        .compose(new ApiHelper.ResponseTransformer())
                        .compose(ApiHelper.parseJsonAs(ModelTalk.class));
    }

    /**
     * Sends type=store_write to community.php with the sentence text and parses one ModelSentence;
     * deleteTalkSentence removes an entry from the same script by ind.
     */
    @Override
    public Flowable<ModelTalk.ModelSentence> addTalkSentence(String id,
                                                          String content) {
        UploadApi service = createService();

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "store_write");
        params.put("content", content);
        params.put("id", id);

        String queryString = ApiHelper.toQueryString(params);
        String encryptedQueryString = ApiHelper.encrypt(queryString);
        return
                service.postFormData("community.php", encryptedQueryString)
                        .compose(new ApiHelper.ResponseTransformer())
                        .compose(ApiHelper.parseJsonAs(ModelTalk.ModelSentence.class));
    }

    /**
     * The only multipart request in this class: the encrypted parameters travel as a text part
     * beside the file rather than as a form field, and the target is image.php through
     * uploadMultipart.
     */
    @Override
    public Flowable<ModelPhoto.UploadResult> uploadPhoto(String id,
                                                       File file) {
        UploadApi service = createService();

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "upload");
        params.put("id", id);
        String queryString = ApiHelper.toQueryString(params);
        String encryptedQueryString = ApiHelper.encrypt(queryString);

        // OkHttp reads the file when the request body is written, not at this line, so the file
        // must still exist and be readable when the returned Flowable is subscribed.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The part is named uploadfile and carries the file's own name, so a file at cache/a.jpg
        // is sent with filename a.jpg and no directory.
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("uploadfile", file.getName(), requestBody);

        HashMap<String, RequestBody> multipartParams = new HashMap<>();
        // The encrypted string is sent as the part named r in UTF-8 text; the map is keyed by part
        // name, and r is its only entry.
        multipartParams.put("r", RequestBody.create(MediaType.parse("text/plain; charset=UTF-8"), encryptedQueryString));

        return
                service.uploadMultipart("image.php", multipartParams, filePart)
                        .compose(new ApiHelper.ResponseTransformer())
                        .compose(ApiHelper.parseJsonAs(ModelPhoto.UploadResult.class));
    }

    /**
     * Sends type=request to refund.php. All seven string fields and the point amount are put as
     * given; no field is checked for null or emptiness before sending.
     */
    @Override
    public Flowable<BaseModel> requestRefund(String id,
                                         String bank,
                                         String bankAccount,
                                         String name,
                                         String jumin,
                                         String address,
                                         String tel,
                                         int point) {
        UploadApi service = createService();

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "request");
        params.put("id", id);
        params.put("bank", bank);
        params.put("bank_account", bankAccount);
        params.put("name", name);
        params.put("jumin", jumin);
        params.put("address", address);
        params.put("tel", tel);
        params.put("point", String.format("%d", point));

        String queryString = ApiHelper.toQueryString(params);
        String encryptedQueryString = ApiHelper.encrypt(queryString);
        return
                service.postFormData("refund.php", encryptedQueryString)
                        .compose(new ApiHelper.ResponseTransformer())
                        .compose(ApiHelper.parseJsonAs(BaseModel.class));
    }

    /**
     * Sends type=list to chat.php and reads a BasePipeListModel rather than the page-based list
     * the other list calls use. chat_room_uid, first_ind and last_ind are always all sent,
     * whatever their values.
     */
    @Override
    public Flowable<BasePipeListModel<ModelChatMsg>> listChatMessages(String id,
                                               String peerId,
                                               boolean kind,
                                               int chatRoomUid,
                                               int firstInd,
                                               int lastInd) {
        UploadApi service = createService();

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "list");
        params.put("id", id);
        params.put("peer_id", peerId);
        // true sends "after" and false sends "before", so the boolean alone selects which of the
        // two directions the request asks for.
        params.put("kind", kind ? "after" : "before");
        params.put("chat_room_uid", String.format("%d", chatRoomUid));
        params.put("first_ind", String.format("%d", firstInd));
        params.put("last_ind", String.format("%d", lastInd));

        String queryString = ApiHelper.toQueryString(params);
        String encryptedQueryString = ApiHelper.encrypt(queryString);
        return
                service.postFormData("chat.php", encryptedQueryString)
                        .compose(new ApiHelper.ResponseTransformer())
                        .compose(ApiHelper.parseJsonAsType(
                                new TypeToken<BasePipeListModel<ModelChatMsg>>(){}.getType()));
    }

    /**
     * Sends type=list to photo.php and parses one ModelPhotoList object.
     */
    @Override
    public Flowable<ModelPhoto.ModelPhotoList> listPhotos(String id, boolean isStore) {
        UploadApi service = createService();

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "list");
        params.put("id", id);
        // The test is negated: isStore false sends kind "m" and isStore true sends "s".
        params.put("kind", !isStore ? "m" : "s");

        String queryString = ApiHelper.toQueryString(params);
        String encryptedQueryString = ApiHelper.encrypt(queryString);
        return
                service.postFormData("photo.php", encryptedQueryString)
                        .compose(new ApiHelper.ResponseTransformer())
                        .compose(ApiHelper.parseJsonAs(ModelPhoto.ModelPhotoList.class));
    }

    /**
     * Sends type=setting to user.php; isAlarm maps to allow_alarm and isFree to communityable,
     * each "1" for true and "0" for false.
     */
    @Override
    public Flowable<BaseModel> updateSetting(String id,
                                boolean isAlarm,
                                boolean isFree) {
        UploadApi service = createService();

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "setting");
        params.put("id", id);
        params.put("allow_alarm", isAlarm ? "1" : "0");
        params.put("communityable", isFree ? "1" : "0");

        String queryString = ApiHelper.toQueryString(params);
        String encryptedQueryString = ApiHelper.encrypt(queryString);
        return
                service.postFormData("user.php", encryptedQueryString)
                        .compose(new ApiHelper.ResponseTransformer())
                        .compose(ApiHelper.parseJsonAs(BaseModel.class));
    }

    /**
     * Sends type=store to community.php with appid but no login_mode, and parses the reply as one
     * ModelTalkContentList object rather than a paged list.
     */
    @Override
    public Flowable<ModelTalk.ModelTalkContentList> getTalkSentences(String id) {
        UploadApi service = createService();

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "store");
        params.put("appid", "meeting");
        params.put("id", id);

        String queryString = ApiHelper.toQueryString(params);
        String encryptedQueryString = ApiHelper.encrypt(queryString);
        return
                service.postFormData("community.php", encryptedQueryString)
                        .compose(new ApiHelper.ResponseTransformer())
                        .compose(ApiHelper.parseJsonAs(ModelTalk.ModelTalkContentList.class));
    }

    /**
     * Posts to app_info.php with no type key at all. It uses only the passed version, package name
     * and uuid plus the fixed appid, login_mode and lang values, and never reads context.
     */
    @Override
    public Flowable<ModelAppInfo> requestAppInfo(String appVersion,
                                              String pkgNm,
                                              String uuid) {
        UploadApi service = createService();

        HashMap<String, String> params = new HashMap<>();
        params.put("appid", "meeting");
        params.put("login_mode", "google");
        params.put("app_version", appVersion);
        params.put("pkg_nm", pkgNm);
        params.put("lang", "ko");
        params.put("uuid", uuid);

        String queryString = ApiHelper.toQueryString(params);
        String encryptedQueryString = ApiHelper.encrypt(queryString);
        return
                service.postFormData("app_info.php", encryptedQueryString)
                        .compose(new ApiHelper.ResponseTransformer())
                        .compose(ApiHelper.parseJsonAs(ModelAppInfo.class));
    }

    /**
     * Sends type=leave to user.php with only the id; the reply is read as a BaseModel.
     */
    @Override
    public Flowable<BaseModel> logout(String id) {
        UploadApi service = createService();

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "leave");
        params.put("id", id);

        String queryString = ApiHelper.toQueryString(params);
        String encryptedQueryString = ApiHelper.encrypt(queryString);
        return
                service.postFormData("user.php", encryptedQueryString)
                        .compose(new ApiHelper.ResponseTransformer())
                        .compose(ApiHelper.parseJsonAs(BaseModel.class));
    }

    /**
     * Two-argument savePhoto: sends type=add_store to photo.php. Unlike the three-argument form
     * there is no URL branch, so img_ind is always sent, even for 0.
     */
    @Override
    public Flowable<BaseModel> savePhoto(String id,
                                             int imgInd) {
        UploadApi service = createService();

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "add_store");
        params.put("id", id);
        params.put("img_ind", String.format("%d", imgInd));

        String queryString = ApiHelper.toQueryString(params);
        String encryptedQueryString = ApiHelper.encrypt(queryString);
        return
                service.postFormData("photo.php", encryptedQueryString)
                        .compose(new ApiHelper.ResponseTransformer())
                        .compose(ApiHelper.parseJsonAs(BaseModel.class));
    }

    /**
     * Sends type=last_info to refund.php with only the id and parses a ModelRefundInfo.
     */
    @Override
    public Flowable<ModelRefundInfo> requestRefundInfo(String id) {
        UploadApi service = createService();

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "last_info");
        params.put("id", id);

        String queryString = ApiHelper.toQueryString(params);
        String encryptedQueryString = ApiHelper.encrypt(queryString);
        return
                service.postFormData("refund.php", encryptedQueryString)
                        .compose(new ApiHelper.ResponseTransformer())
                        .compose(ApiHelper.parseJsonAs(ModelRefundInfo.class));
    }

    /**
     * Sends type=add with kind "a" to relation.php and parses a ModelRelation. toggleBlock posts
     * the same type to the same script with kind "b", so the kind value alone separates the two
     * requests.
     */
    @Override
    public Flowable<ModelRelation> followUser(String id,
                                  String peerId) {
        UploadApi service = createService();

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "add");
        params.put("id", id);
        params.put("kind", "a");
        params.put("peer_id", peerId);

        String queryString = ApiHelper.toQueryString(params);
        String encryptedQueryString = ApiHelper.encrypt(queryString);
        return
                service.postFormData("relation.php", encryptedQueryString)
                        .compose(new ApiHelper.ResponseTransformer())
                        .compose(ApiHelper.parseJsonAs(ModelRelation.class));
    }

    /**
     * Sends type=purchase to giftn.php; code and mdn pass through unchanged, and the reply is read
     * only as a BaseModel.
     */
    @Override
    public Flowable<BaseModel> sendGifticon(String id,
                                         String code,
                                         String mdn) {
        UploadApi service = createService();

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "purchase");
        params.put("id", id);
        params.put("code", code);
        params.put("mdn", mdn);

        String queryString = ApiHelper.toQueryString(params);
        String encryptedQueryString = ApiHelper.encrypt(queryString);
        return
                service.postFormData("giftn.php", encryptedQueryString)
                        .compose(new ApiHelper.ResponseTransformer())
                        .compose(ApiHelper.parseJsonAs(BaseModel.class));
    }

    /**
     * Sends type=list with kind "b" to relation.php, the same kind toggleBlock sends; listFriends
     * uses the same script and type with kind "a".
     */
    @Override
    public Flowable<BasePageListModel<ModelBlockUser>> listBlockedUsers(String id, int page) {
        UploadApi service = createService();

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "list");
        params.put("id", id);
        params.put("kind", "b");
        params.put("page", String.format("%d", page));

        String queryString = ApiHelper.toQueryString(params);
        String encryptedQueryString = ApiHelper.encrypt(queryString);
        return
                service.postFormData("relation.php", encryptedQueryString)
                        .compose(new ApiHelper.ResponseTransformer())
                        .compose(ApiHelper.parseJsonAsType(
                                new TypeToken<BasePageListModel<ModelBlockUser>>(){}.getType()));
    }

    /**
     * Sends type=inquiry to customer.php with the title and content as given.
     */
    @Override
    public Flowable<BaseModel> sendAsk(String id,
                                          String title,
                                          String content) {
        UploadApi service = createService();

        HashMap<String, String> params = new HashMap<>();
        // 1:1 문의사항
        params.put("type", "inquiry");
        params.put("id", id);
        params.put("content", content);
        params.put("title", title);

        String queryString = ApiHelper.toQueryString(params);
        String encryptedQueryString = ApiHelper.encrypt(queryString);
        return
                service.postFormData("customer.php", encryptedQueryString)
                        .compose(new ApiHelper.ResponseTransformer())
                        .compose(ApiHelper.parseJsonAs(BaseModel.class));
    }

    /**
     * Sends type=adremove to user.php carrying only the id.
     */
    @Override
    public Flowable<BaseModel> withdraw(String id) {
        UploadApi service = createService();

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "adremove");
        params.put("id", id);

        String queryString = ApiHelper.toQueryString(params);
        String encryptedQueryString = ApiHelper.encrypt(queryString);
        return
                service.postFormData("user.php", encryptedQueryString)
                        .compose(new ApiHelper.ResponseTransformer())
                        .compose(ApiHelper.parseJsonAs(BaseModel.class));
    }

    /**
     * Sends type=delete to photo.php with the photo ind. deleteTalk and deleteChatRoom post the
     * same type to community.php and chat_room.php, so the script name decides what the request
     * targets.
     */
    @Override
    public Flowable<BaseModel> deleteImage(String id,
                                            int ind) {
        UploadApi service = createService();

        HashMap<String, String> params = new HashMap<>();
        // 사진삭제
        params.put("type", "delete");
        params.put("id", id);
        params.put("ind", String.format("%d", ind));

        String queryString = ApiHelper.toQueryString(params);
        String encryptedQueryString = ApiHelper.encrypt(queryString);
        return
                service.postFormData("photo.php", encryptedQueryString)
                        .compose(new ApiHelper.ResponseTransformer())
                        .compose(ApiHelper.parseJsonAs(BaseModel.class));
    }

    /**
     * Sends type=store_size to photo.php with only the id; no size or count is sent from this
     * side.
     */
    @Override
    public Flowable<BaseModel> addStorageBox(String id) {
        UploadApi service = createService();

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "store_size");
        params.put("id", id);

        String queryString = ApiHelper.toQueryString(params);
        String encryptedQueryString = ApiHelper.encrypt(queryString);
        return
                service.postFormData("photo.php", encryptedQueryString)
                        .compose(new ApiHelper.ResponseTransformer())
                        .compose(ApiHelper.parseJsonAs(BaseModel.class));
    }

    /**
     * Sends type=join to sul.php; the ind argument goes out as sul_ind, and unlike receiveFreesul
     * no sul_round is sent.
     */
    @Override
    public Flowable<ModelFreesul.ModelFreesulUser> fetchFreesulUserByIndex(String id, int ind) {
        UploadApi service = createService();

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "join");
        params.put("id", id);
        params.put("sul_ind", String.format("%d", ind));

        String queryString = ApiHelper.toQueryString(params);
        String encryptedQueryString = ApiHelper.encrypt(queryString);
        return
                service.postFormData("sul.php", encryptedQueryString)
                        .compose(new ApiHelper.ResponseTransformer())
                        .compose(ApiHelper.parseJsonAs(ModelFreesul.ModelFreesulUser.class));
    }

    /**
     * Sends only the user id with type=delete to community.php, so no talk index is named in the
     * request.
     */
    @Override
    public Flowable<BaseModel> deleteTalk(String id) {
        UploadApi service = createService();

        HashMap<String, String> params = new HashMap<>();
        // 미팅게시글 삭제
        params.put("type", "delete");
        params.put("id", id);

        String queryString = ApiHelper.toQueryString(params);
        String encryptedQueryString = ApiHelper.encrypt(queryString);
        return
                service.postFormData("community.php", encryptedQueryString)
                        .compose(new ApiHelper.ResponseTransformer())
                        .compose(ApiHelper.parseJsonAs(BaseModel.class));
    }

    /**
     * Sends type=info to chat_room.php for the pair of id and peerId and parses one ModelChatRoom.
     */
    @Override
    public Flowable<ModelChatRoom> fetchChatRoom(String id,
                                                     String peerId) {
        UploadApi service = createService();

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "info");
        params.put("id", id);
        params.put("peer_id", peerId);

        String queryString = ApiHelper.toQueryString(params);
        String encryptedQueryString = ApiHelper.encrypt(queryString);
        return
                service.postFormData("chat_room.php", encryptedQueryString)
                        .compose(new ApiHelper.ResponseTransformer())
                        .compose(ApiHelper.parseJsonAs(ModelChatRoom.class));
    }

    /**
     * Sends type=report to chat.php with peer_id and content. The same type also goes to
     * customer.php in submitReport and to photo.php in reportUserWithType, each with a different
     * set of keys.
     */
    @Override
    public Flowable<BaseModel> reportUser(String id, String peerId, String content) {
        UploadApi service = createService();

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "report");
        params.put("id", id);
        params.put("peer_id", peerId);
        params.put("content", content);

        String queryString = ApiHelper.toQueryString(params);
        String encryptedQueryString = ApiHelper.encrypt(queryString);
        return
                service.postFormData("chat.php", encryptedQueryString)
                        .compose(new ApiHelper.ResponseTransformer())
                        .compose(ApiHelper.parseJsonAs(BaseModel.class));
    }

    /**
     * Sends type=delete to chat_room.php for one peer; activateItem sends delete_all to the same
     * script with no peer at all.
     */
    @Override
    public Flowable<BaseModel> deleteChatRoom(String id,
                                    String peerId) {
        UploadApi service = createService();

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "delete");
        params.put("id", id);
        params.put("peer_id", peerId);

        String queryString = ApiHelper.toQueryString(params);
        String encryptedQueryString = ApiHelper.encrypt(queryString);
        return
                service.postFormData("chat_room.php", encryptedQueryString)
                        .compose(new ApiHelper.ResponseTransformer())
                        .compose(ApiHelper.parseJsonAs(BaseModel.class));
    }

    /**
     * One-argument collectHeart: sends type=heart_all to photo.php with only the id and parses a
     * ModelPhotoCollectHeart instead of a BaseModel.
     */
    @Override
    public Flowable<ModelPhoto.ModelPhotoCollectHeart> collectHeart(String id) {
        UploadApi service = createService();

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "heart_all");
        params.put("id", id);

        String queryString = ApiHelper.toQueryString(params);
        String encryptedQueryString = ApiHelper.encrypt(queryString);
        return
                service.postFormData("photo.php", encryptedQueryString)
                        .compose(new ApiHelper.ResponseTransformer())
                        .compose(ApiHelper.parseJsonAs(ModelPhoto.ModelPhotoCollectHeart.class));
    }

    /**
     * Sends type=list with kind "a" to relation.php and a page number, reading a paged list of
     * ModelFriend; kind "a" matches the value followUser sends.
     */
    @Override
    public Flowable<BasePageListModel<ModelFriend>> listFriends(String id, int page) {
        UploadApi service = createService();

        HashMap<String, String> params = new HashMap<>();
        // 친구목록
        params.put("type", "list");
        params.put("id", id);
        params.put("kind", "a");
        params.put("page", String.format("%d", page));

        String queryString = ApiHelper.toQueryString(params);
        String encryptedQueryString = ApiHelper.encrypt(queryString);
        return
                service.postFormData("relation.php", encryptedQueryString)
                        .compose(new ApiHelper.ResponseTransformer())
                        .compose(ApiHelper.parseJsonAsType(
                                new TypeToken<BasePageListModel<ModelFriend>>(){}.getType()));
    }

    /**
     * Sends type=set_read to chat.php for the given peer; requestChatRoomList sends read_all to
     * chat_room.php with no peer.
     */
    @Override
    public Flowable<BaseModel> leaveChatRoom(String id,
                                    String peerId) {
        UploadApi service = createService();

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "set_read");
        params.put("id", id);
        params.put("peer_id", peerId);

        String queryString = ApiHelper.toQueryString(params);
        String encryptedQueryString = ApiHelper.encrypt(queryString);
        return
                service.postFormData("chat.php", encryptedQueryString)
                        .compose(new ApiHelper.ResponseTransformer())
                        .compose(ApiHelper.parseJsonAs(BaseModel.class));
    }

    /**
     * Sends the same type=add as followUser but with kind "b", and parses a ModelRelation in both
     * cases. The request carries no on or off flag, only the pair of ids.
     */
    @Override
    public Flowable<ModelRelation> toggleBlock(String id,
                                                  String peerId) {
        UploadApi service = createService();

        HashMap<String, String> params = new HashMap<>();
        // 차단목록
        params.put("type", "add");
        params.put("id", id);
        params.put("kind", "b");
        params.put("peer_id", peerId);

        String queryString = ApiHelper.toQueryString(params);
        String encryptedQueryString = ApiHelper.encrypt(queryString);
        return
                service.postFormData("relation.php", encryptedQueryString)
                        .compose(new ApiHelper.ResponseTransformer())
                        .compose(ApiHelper.parseJsonAs(ModelRelation.class));
    }

    /**
     * Sends type=notice to customer.php with the same fixed appid and login_mode pair as
     * getEventList; no page is sent.
     */
    @Override
    public Flowable<BasePageListModel<ModelNotice>> getNoticeList(String id) {
        UploadApi service = createService();

        HashMap<String, String> params = new HashMap<>();
        // 공지사항
        params.put("type", "notice");
        params.put("id", id);
        params.put("appid", "meeting");
        params.put("login_mode", "google");

        String queryString = ApiHelper.toQueryString(params);
        String encryptedQueryString = ApiHelper.encrypt(queryString);
        return
                service.postFormData("customer.php", encryptedQueryString)
                        .compose(new ApiHelper.ResponseTransformer())
                        .compose(ApiHelper.parseJsonAsType(
                                new TypeToken<BasePageListModel<ModelNotice>>(){}.getType()));
    }

    /**
     * Sends type=update_changes to user.php with pkey and US-locale coordinates. Unlike login, id
     * is sent exactly as given with no prefix added.
     */
    @Override
    public Flowable<BaseModel> updateCoordinates(String id,
                                          String pkey,
                                          double latitude,
                                          double longitude) {
        UploadApi service = createService();

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "update_changes");
        params.put("id", id);
        params.put("pkey", pkey);
        params.put("latitude", String.format(Locale.US, "%f", latitude));
        params.put("longitude", String.format(Locale.US, "%f", longitude));

        String queryString = ApiHelper.toQueryString(params);
        String encryptedQueryString = ApiHelper.encrypt(queryString);
        return
                service.postFormData("user.php", encryptedQueryString)
                        .compose(new ApiHelper.ResponseTransformer())
                        .compose(ApiHelper.parseJsonAs(BaseModel.class));
    }

    /**
     * Sends type=point to history.php with a page number and reads a paged list of
     * ModelCoinHistory.
     */
    @Override
    public Flowable<BasePageListModel<ModelCoinHistory>> listCoinHistory(String id, int page) {
        UploadApi service = createService();

        HashMap<String, String> params = new HashMap<>();
        // 코인사용내역
        params.put("type", "point");
        params.put("id", id);
        params.put("page", String.format("%d", page));

        String queryString = ApiHelper.toQueryString(params);
        String encryptedQueryString = ApiHelper.encrypt(queryString);
        return
                service.postFormData("history.php", encryptedQueryString)
                        .compose(new ApiHelper.ResponseTransformer())
                        .compose(ApiHelper.parseJsonAsType(
                                new TypeToken<BasePageListModel<ModelCoinHistory>>(){}.getType()));
    }

    /**
     * Sends type=other_profile to community.php, not user.php, and parses the reply as
     * ModelUserOther.
     */
    @Override
    public Flowable<ModelUserOther> getUserDetail(String id,
                                                  String peerId) {
        UploadApi service = createService();

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "other_profile");
        params.put("id", id);
        params.put("peer_id", peerId);

        String queryString = ApiHelper.toQueryString(params);
        String encryptedQueryString = ApiHelper.encrypt(queryString);
        return
                service.postFormData("community.php", encryptedQueryString)
                        .compose(new ApiHelper.ResponseTransformer())
                        .compose(ApiHelper.parseJsonAs(ModelUserOther.class));
    }

    /**
     * Sends type=profile to user.php; the reply parses as a full ModelUser, the same model login
     * returns, rather than a bare BaseModel.
     */
    @Override
    public Flowable<ModelUser> updateProfile(String id,
                                                  String profileMsg,
                                                  String nickname,
                                                  int age,
                                                  int profileImgInd) {
        UploadApi service = createService();

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "profile");
        params.put("profile_img_ind", String.format("%d", profileImgInd));
        params.put("id", id);
        params.put("profile_msg", profileMsg);
        params.put("nickname", nickname);
        params.put("age", String.format("%d", age));

        String queryString = ApiHelper.toQueryString(params);
        String encryptedQueryString = ApiHelper.encrypt(queryString);
        return
                service.postFormData("user.php", encryptedQueryString)
                        .compose(new ApiHelper.ResponseTransformer())
                        .compose(ApiHelper.parseJsonAs(ModelUser.class));
    }

    /**
     * Sends type=purchase_item to point.php with the fixed appid and login_mode pair; the reply is
     * parsed as a page list even though no page is sent.
     */
    @Override
    public Flowable<BasePageListModel<ModelCoinChargeItem>> requestCoinChargeItems(String id) {
        UploadApi service = createService();

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "purchase_item");
        params.put("id", id);
        params.put("appid", "meeting");
        params.put("login_mode", "google");

        String queryString = ApiHelper.toQueryString(params);
        String encryptedQueryString = ApiHelper.encrypt(queryString);
        return
                service.postFormData("point.php", encryptedQueryString)
                        .compose(new ApiHelper.ResponseTransformer())
                        .compose(ApiHelper.parseJsonAsType(
                                new TypeToken<BasePageListModel<ModelCoinChargeItem>>(){}.getType()));
    }

    /**
     * Sends type=product to giftn.php with the brand code as decimal text and reads a paged list
     * of ModelGifticon.
     */
    @Override
    public Flowable<BasePageListModel<ModelGifticon>> getGifticonList(String id,
                                                int brandCode) {
        UploadApi service = createService();

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "product");
        params.put("id", id);
        params.put("brand_code", String.format("%d", brandCode));

        String queryString = ApiHelper.toQueryString(params);
        String encryptedQueryString = ApiHelper.encrypt(queryString);
        return
                service.postFormData("giftn.php", encryptedQueryString)
                        .compose(new ApiHelper.ResponseTransformer())
                        .compose(ApiHelper.parseJsonAsType(
                                new TypeToken<BasePageListModel<ModelGifticon>>(){}.getType()));
    }

    /**
     * Sends type=delete_all to chat_room.php with only the id and reads a BaseModel.
     */
    @Override
    public Flowable<BaseModel> activateItem(String id) {
        UploadApi service = createService();

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "delete_all");
        params.put("id", id);

        String queryString = ApiHelper.toQueryString(params);
        String encryptedQueryString = ApiHelper.encrypt(queryString);
        return
                service.postFormData("chat_room.php", encryptedQueryString)
                        .compose(new ApiHelper.ResponseTransformer())
                        .compose(ApiHelper.parseJsonAs(BaseModel.class));
    }

    /**
     * Sends type=brand to giftn.php; the category int goes out under category, and the result is a
     * paged list of ModelGifticonCategory.
     */
    @Override
    public Flowable<BasePageListModel<ModelGifticon.ModelGifticonCategory>> getGifticonCategoryList(String id,
                                                                        int category) {
        UploadApi service = createService();

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "brand");
        params.put("id", id);
        params.put("category", String.format("%d", category));

        String queryString = ApiHelper.toQueryString(params);
        String encryptedQueryString = ApiHelper.encrypt(queryString);
        return
                service.postFormData("giftn.php", encryptedQueryString)
                        .compose(new ApiHelper.ResponseTransformer())
                        .compose(ApiHelper.parseJsonAsType(
                                new TypeToken<BasePageListModel<ModelGifticon.ModelGifticonCategory>>(){}.getType()));
    }

    /**
     * Sends type=read_all to chat_room.php and parses only a BaseModel, so the returned type
     * carries no list of rooms.
     */
    @Override
    public Flowable<BaseModel> requestChatRoomList(String id) {
        UploadApi service = createService();

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "read_all");
        params.put("id", id);

        String queryString = ApiHelper.toQueryString(params);
        String encryptedQueryString = ApiHelper.encrypt(queryString);
        return
                service.postFormData("chat_room.php", encryptedQueryString)
                        .compose(new ApiHelper.ResponseTransformer())
                        .compose(ApiHelper.parseJsonAs(BaseModel.class));
    }

    /**
     * Sends type=point_heart to point.php with a point amount; exchangeHeartForCoin is the mirror
     * request, sending heart_point with a heart amount to the same script.
     */
    @Override
    public Flowable<BaseModel> exchangeCoinForHeart(String id,
                                         int point) {
        UploadApi service = createService();

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "point_heart");
        params.put("id", id);
        params.put("point", String.format("%d", point));

        String queryString = ApiHelper.toQueryString(params);
        String encryptedQueryString = ApiHelper.encrypt(queryString);
        return
                service.postFormData("point.php", encryptedQueryString)
                        .compose(new ApiHelper.ResponseTransformer())
                        .compose(ApiHelper.parseJsonAs(BaseModel.class));
    }

    /**
     * Sends type=live_count to user.php with only the id and parses a ModelLiveCount.
     */
    @Override
    public Flowable<ModelLiveCount> fetchLiveCount(String id) {
        UploadApi service = createService();

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "live_count");
        params.put("id", id);

        String queryString = ApiHelper.toQueryString(params);
        String encryptedQueryString = ApiHelper.encrypt(queryString);
        return
                service.postFormData("user.php", encryptedQueryString)
                        .compose(new ApiHelper.ResponseTransformer())
                        .compose(ApiHelper.parseJsonAs(ModelLiveCount.class));
    }

    /**
     * Posts to the same history.php as listCoinHistory but with type=heart, reading a paged list
     * of ModelHeartHistory.
     */
    @Override
    public Flowable<BasePageListModel<ModelHeartHistory>> listHeartHistory(String id, int page) {
        UploadApi service = createService();

        HashMap<String, String> params = new HashMap<>();
        // 하트 사용내역
        params.put("type", "heart");
        params.put("id", id);
        params.put("page", String.format("%d", page));

        String queryString = ApiHelper.toQueryString(params);
        String encryptedQueryString = ApiHelper.encrypt(queryString);
        return
                service.postFormData("history.php", encryptedQueryString)
                        .compose(new ApiHelper.ResponseTransformer())
                        .compose(ApiHelper.parseJsonAsType(
                                new TypeToken<BasePageListModel<ModelHeartHistory>>(){}.getType()));
    }

    /**
     * Sends type=heart_point to point.php with the heart amount as decimal text and reads a
     * BaseModel.
     */
    @Override
    public Flowable<BaseModel> exchangeHeartForCoin(String id,
                                            int heart) {
        UploadApi service = createService();

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "heart_point");
        params.put("id", id);
        params.put("heart", String.format("%d", heart));

        String queryString = ApiHelper.toQueryString(params);
        String encryptedQueryString = ApiHelper.encrypt(queryString);
        return
                service.postFormData("point.php", encryptedQueryString)
                        .compose(new ApiHelper.ResponseTransformer())
                        .compose(ApiHelper.parseJsonAs(BaseModel.class));
    }

    /**
     * Sends type=accept_point to chat.php for the given peer and reads a BaseModel.
     */
    @Override
    public Flowable<BaseModel> sendHeart(String id,
                                            String peerId) {
        UploadApi service = createService();

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "accept_point");
        params.put("id", id);
        params.put("peer_id", peerId);

        String queryString = ApiHelper.toQueryString(params);
        String encryptedQueryString = ApiHelper.encrypt(queryString);
        return
                service.postFormData("chat.php" + "?XDEBUG_SESSION_START=dev_user", encryptedQueryString)
                        .compose(new ApiHelper.ResponseTransformer())
                        .compose(ApiHelper.parseJsonAs(BaseModel.class));
    }

    /**
     * Sends type=gift to chat.php with peer_id and the present index as decimal text.
     */
    @Override
    public Flowable<BaseModel> sendPresent(String id,
                                         String peerId,
                                         int presentInd) {
        UploadApi service = createService();

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "gift");
        params.put("id", id);
        params.put("peer_id", peerId);
        params.put("present_ind", String.format("%d", presentInd));

        String queryString = ApiHelper.toQueryString(params);
        String encryptedQueryString = ApiHelper.encrypt(queryString);
        return
                service.postFormData("chat.php", encryptedQueryString)
                        .compose(new ApiHelper.ResponseTransformer())
                        .compose(ApiHelper.parseJsonAs(BaseModel.class));
    }

    /**
     * Sends type=attendance to user.php with only the id; the reply is read as a BaseModel.
     */
    @Override
    public Flowable<BaseModel> requestBalance(String id) {
        UploadApi service = createService();

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "attendance");
        params.put("id", id);

        String queryString = ApiHelper.toQueryString(params);
        String encryptedQueryString = ApiHelper.encrypt(queryString);
        return
                service.postFormData("user.php", encryptedQueryString)
                        .compose(new ApiHelper.ResponseTransformer())
                        .compose(ApiHelper.parseJsonAs(BaseModel.class));
    }

    /**
     * Sends type=history to sul.php with a page number and reads the same ModelFreesulUser page
     * list as the other sul.php list calls.
     */
    @Override
    public Flowable<BasePageListModel<ModelFreesul.ModelFreesulUser>> listFreesulSummaries(String id,
                                                            int page) {
        UploadApi service = createService();

        HashMap<String, String> params = new HashMap<>();
        // 히스토리 view
        params.put("type", "history");
        params.put("id", id);
        params.put("page", String.format("%d", page));

        String queryString = ApiHelper.toQueryString(params);
        String encryptedQueryString = ApiHelper.encrypt(queryString);
        return
                service.postFormData("sul.php", encryptedQueryString)
                        .compose(new ApiHelper.ResponseTransformer())
                        .compose(ApiHelper.parseJsonAsType(
                                new TypeToken<BasePageListModel<ModelFreesul.ModelFreesulUser>>(){}.getType()));
    }

    /**
     * Posts to purchase_google.php with no type key. purchDtl goes out under purchase_info and
     * signature unchanged, next to the fixed appid and login_mode pair.
     */
    @Override
    public Flowable<BaseModel> requestCharge(String id,
                                         String purchDtl,
                                         String signature) {
        UploadApi service = createService();

        HashMap<String, String> params = new HashMap<>();
        params.put("appid", "meeting");
        params.put("login_mode", "google");
        params.put("id", id);
        params.put("purchase_info", purchDtl);
        params.put("signature", signature);

        String queryString = ApiHelper.toQueryString(params);
        String encryptedQueryString = ApiHelper.encrypt(queryString);
        return
                service.postFormData("purchase_google.php", encryptedQueryString)
                        .compose(new ApiHelper.ResponseTransformer())
                        .compose(ApiHelper.parseJsonAs(BaseModel.class));
    }

    /**
     * Sends type=crash to log.php. The id is not passed in but built from ToastUtil.getUuid with
     * the same prefix login uses, so uuid "u1" gives id "meetingu1"; this reads context and needs
     * an instance from create.
     */
    @Override
    public Flowable<BaseModel> reportCrash(String log) {
        UploadApi service = createService();

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "crash");
        params.put("log", log);
        params.put("id", "meeting" + ToastUtil.getUuid(context));
        params.put("android_version", Build.VERSION.RELEASE);
        params.put("appid", "meeting");
        params.put("login_mode", "google");
        params.put("app_version", ToastUtil.getAppVersion(context));
        params.put("lang", "ko");
        params.put("hp_model", ToastUtil.getDeviceModel());

        String queryString = ApiHelper.toQueryString(params);
        String encryptedQueryString = ApiHelper.encrypt(queryString);
        return
                service.postFormData("log.php", encryptedQueryString)
                        .compose(new ApiHelper.ResponseTransformer())
                        .compose(ApiHelper.parseJsonAs(BaseModel.class));
    }

    /**
     * Sends type=referrer to log.php with the pid argument plus device fields; uuid and
     * account_email are read from the stored context here rather than passed in.
     */
    @Override
    public Flowable<BaseModel> sendSessionKey(String pid) {
        UploadApi service = createService();

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "referrer");
        params.put("pid", pid);
        params.put("uuid", ToastUtil.getUuid(context));
        params.put("android_version", Build.VERSION.RELEASE);
        params.put("account_email", ToastUtil.getAccountEmail(context));
        params.put("appid", "meeting");
        params.put("login_mode", "google");
        params.put("app_version", ToastUtil.getAppVersion(context));
        params.put("lang", "ko");
        params.put("hp_model", ToastUtil.getDeviceModel());

        String queryString = ApiHelper.toQueryString(params);
        String encryptedQueryString = ApiHelper.encrypt(queryString);
        return
                service.postFormData("log.php", encryptedQueryString)
                        .compose(new ApiHelper.ResponseTransformer())
                        .compose(ApiHelper.parseJsonAs(BaseModel.class));
    }

    /**
     * Sends type=check_nickname to user.php with only the nickname; no user id is included in the
     * request.
     */
    @Override
    public Flowable<BaseModel> callAction(String nickname) {
        UploadApi service = createService();

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "check_nickname");
        params.put("nickname", nickname);

        String queryString = ApiHelper.toQueryString(params);
        String encryptedQueryString = ApiHelper.encrypt(queryString);
        return
                service.postFormData("user.php", encryptedQueryString)
                        .compose(new ApiHelper.ResponseTransformer())
                        .compose(ApiHelper.parseJsonAs(BaseModel.class));
    }

    /**
     * Sends type=store_delete to community.php, naming the sentence by ind; addTalkSentence adds
     * entries through store_write on the same script.
     */
    @Override
    public Flowable<BaseModel> deleteTalkSentence(String id, int ind) {
        UploadApi service = createService();

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "store_delete");
        params.put("ind", String.format("%d", ind));
        params.put("id", id);

        String queryString = ApiHelper.toQueryString(params);
        String encryptedQueryString = ApiHelper.encrypt(queryString);
        return
                service.postFormData("community.php", encryptedQueryString)
                        .compose(new ApiHelper.ResponseTransformer())
                        .compose(ApiHelper.parseJsonAs(BaseModel.class));
    }

    /**
     * Sends type=send to chat.php; kind is a String here and passes through as is, unlike the int
     * or boolean kinds converted elsewhere in this class.
     */
    @Override
    public Flowable<BaseModel> sendPoints(String id,
                                     String peerId,
                                     String kind,
                                     String content) {
        UploadApi service = createService();

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "send");
        params.put("id", id);
        params.put("peer_id", peerId);
        params.put("content", content);
        params.put("kind", kind);

        String queryString = ApiHelper.toQueryString(params);
        String encryptedQueryString = ApiHelper.encrypt(queryString);
        return
                service.postFormData("chat.php", encryptedQueryString)
                        .compose(new ApiHelper.ResponseTransformer())
                        .compose(ApiHelper.parseJsonAs(BaseModel.class));
    }

    /**
     * Sends type=message to chat.php with peer_id, content and a point amount as decimal text.
     */
    @Override
    public Flowable<BaseModel> submitChoice(String id,
                                         String peerId,
                                          String content,
                                         int point) {
        UploadApi service = createService();

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "message");
        params.put("id", id);
        params.put("peer_id", peerId);
        params.put("content", content);
        params.put("point", String.format("%d", point));

        String queryString = ApiHelper.toQueryString(params);
        String encryptedQueryString = ApiHelper.encrypt(queryString);
        return
                service.postFormData("chat.php", encryptedQueryString)
                        .compose(new ApiHelper.ResponseTransformer())
                        .compose(ApiHelper.parseJsonAs(BaseModel.class));
    }

    /**
     * Sends type=group_message to chat.php. kind_sort and kind_gender pass through unchanged and
     * the count and age bounds go out as decimal text; no check here keeps kindAgeMin at or below
     * kindAgeMax.
     */
    @Override
    public Flowable<BaseModel> sendGroupMessage(String id,
                                                String kindSort,
                                                String kindGender,
                                                int kindCnt,
                                                int kindAgeMin,
                                                int kindAgeMax,
                                                String content) {
        UploadApi service = createService();

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "group_message");
        params.put("id", id);
        params.put("kind_sort", kindSort);
        params.put("kind_gender", kindGender);
        params.put("kind_cnt", String.format("%d", kindCnt));
        params.put("kind_age_min", String.format("%d", kindAgeMin));
        params.put("kind_age_max", String.format("%d", kindAgeMax));
        params.put("content", content);

        String queryString = ApiHelper.toQueryString(params);
        String encryptedQueryString = ApiHelper.encrypt(queryString);
        return
                service.postFormData("chat.php", encryptedQueryString)
                        .compose(new ApiHelper.ResponseTransformer())
                        .compose(ApiHelper.parseJsonAs(BaseModel.class));
    }

    /**
     * Sends type=register to user.php with the same device fields and id prefix as login, plus pid
     * and the profile data; it reads context, so the instance must come from create.
     */
    @Override
    public Flowable<BaseModel> signUp(String uuid,
                                                String pkey,
                                                String pid,
                                                String profileMsg,
                                                String nickname,
                                                String gender,
                                                int age,
                                                double lat,
                                                double lng,
                                                int profileImgInd) {
        UploadApi service = createService();

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "register");
        params.put("appid", "meeting");
        params.put("login_mode", "google");
        params.put("id", "meeting" + uuid);
        params.put("app_version", ToastUtil.getAppVersion(context));
        params.put("android_version", Build.VERSION.RELEASE);
        params.put("uuid", uuid);
        params.put("lang", "ko");
        params.put("hp", ToastUtil.getPhoneNumber(context));
        params.put("imei", ToastUtil.getImei(context));
        params.put("hp_model", ToastUtil.getDeviceModel());
        params.put("account_email", ToastUtil.getAccountEmail(context));
        params.put("pkey", pkey);

        // A null pid is replaced by an empty string, so the pid key is always present in the map
        // and always maps to a string.
        if (pid != null) {
            params.put("pid", pid);
        } else {
            params.put("pid", "");
        }

        params.put("profile_msg", profileMsg);
        params.put("nickname", nickname);
        params.put("gender", gender);
        params.put("age", String.format("%d", age));
        // Coordinates are put twice, as lat/lng and as latitude/longitude, both with Locale.US, so
        // each pair holds the same text: lat 37.5 gives "37.500000" under both lat and latitude.
        params.put("lat", String.format(Locale.US, "%f", lat));
        params.put("lng", String.format(Locale.US, "%f", lng));
        params.put("profile_img_ind", String.format("%d", profileImgInd));
        params.put("latitude", String.format(Locale.US, "%f", lat));
        params.put("longitude", String.format(Locale.US, "%f", lng));

        String queryString = ApiHelper.toQueryString(params);
        String encryptedQueryString = ApiHelper.encrypt(queryString);
        return
                service.postFormData("user.php", encryptedQueryString)
                        .compose(new ApiHelper.ResponseTransformer())
                        .compose(ApiHelper.parseJsonAs(BaseModel.class));
    }
}
