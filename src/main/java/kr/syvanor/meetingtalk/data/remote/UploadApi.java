package kr.syvanor.meetingtalk.data.remote;

import a.a.d_2;

import c.c.l;
import c.c.o;
import c.c.q;
import c.c.r;
import c.c.x;

import java.util.Map;

import okhttp3.aa;
import okhttp3.v;

/**
 * Both calls return d_2 of String, and the caller passes the target url on every call.
 */
public interface UploadApi {
    @l
    @o
    d_2<String> uploadMultipart(@x String url, @r Map<String, aa> params, @q v.b_2 filePart);

    @c.c.e
    @o
    d_2<String> postFormData(@x String url, @c.c.c_2(a = "r") String data);
}
