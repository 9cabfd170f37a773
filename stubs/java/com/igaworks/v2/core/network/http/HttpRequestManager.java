// Stand-in for the IGAWorks AdBrix Remastered SDK (not served): the reply of an SDK HTTP request.
package com.igaworks.v2.core.network.http;

public class HttpRequestManager {
    public static class HttpResponse {
        public final int code;
        public final String body;

        public HttpResponse(int code, String body) {
            this.code = code;
            this.body = body;
        }
    }
}
