/*
 * Retrofit interface for POSTs sent to a full URL given per call: a multipart upload with a map of
 * parts plus one file part, and a form post with a single field "r". Both emit the response body
 * as a String.
 */
package kr.syvanor.meetingtalk.data.remote;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface UploadApi {
    @Multipart
    @POST
    Flowable<String> uploadMultipart(@Url String url, @PartMap Map<String, RequestBody> params, @Part MultipartBody.Part filePart);

    @FormUrlEncoded
    @POST
    Flowable<String> postFormData(@Url String url, @Field("r") String data);
}
