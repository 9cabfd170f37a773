package kr.syvanor.meetingtalk.data.remote;

import a.a.d_2;
import a.a.e_2;
import a.a.f_2;
import a.a.h_2;

import android.util.Base64;

import com.google.b.u;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.Map;

import okhttp3.ab;
import okhttp3.s;
import okhttp3.t;
import okhttp3.w;
import okhttp3.z;

final public class ApiHelper {

    public static <T> d_2<T> just(final T value) {
        return d_2.a(new f_2<T>() {
            @Override
            public final void a(e_2<T> emiter) {
                try {
                    emiter.a(value);
                    emiter.a();
                } catch (Exception e) {
                    emiter.a(e);
                }
            }
        }, ((a.a.a_2)null).BUFFER);
    }

    public static <T> h_2<String, T> parseJsonAs(final Class<T> clazz) {
        return new JsonClassTransformer(clazz);
    }
    public static <T> h_2<String, T> parseJsonAsType(final Type type) {
        return new JsonTypeTransformer(type);
    }

    public static w createClient() {
        w.a_2 builder = new w.a_2();

        // Rebuilds the request URL before passing the request on
        t refreshInterceptor = new t() {
            @Override
            public ab a(t.a_2 chain) throws IOException {
                z request = chain.a();

                s refreshUrl = request.a.h().b();
                z refreshRequest = request.a().a(refreshUrl).a();
                return chain.a(refreshRequest);
            }
        };

        builder.e.add(refreshInterceptor);
        return new w(builder);
    }

    static String toQueryString(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();

        for (String name : params.keySet()) {
            if (builder.length() > 0) {
                builder.append("&");
            }

            String value = params.get(name);
            try {
                String encodedName = name != null ? URLEncoder.encode(name, "UTF-8") : "";
                String encodedValue = value != null ? URLEncoder.encode(value, "UTF-8") : "";
                builder.append(encodedName).append("=").append(encodedValue);
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException("This method requires UTF-8 encoding support", e);
            }
        }
        return builder.toString();
    }


    public static String encrypt(String data) {

        if (data != null && data.length() > 0) {
            try {
                byte[] key = "YOUR_SECRET_KEY".getBytes();
                byte[] encrypted = new byte[data.getBytes().length];

                int len = data.getBytes().length;
                int keyLen = key.length;
                int i = 0, j = 0;

                while (i < len) {
                    if (j == keyLen) j = 0;
                    encrypted[i] = (byte) ((data.getBytes()[i]) ^ (key[j]));
                    i++;
                    j++;
                }
                return Base64.encodeToString(encrypted, Base64.DEFAULT);
            } catch (Exception e) {

            }
        }
        return "";
    }

    public static String decrypt(String data) {
        if (data != null && data.length() > 0) {
            try {
                byte[] key = "YOUR_SECRET_KEY".getBytes();
                byte[] encoded = Base64.decode(data.trim().getBytes("UTF-8"), Base64.DEFAULT);
                byte[] decoded = new byte[encoded.length];

                int len = encoded.length;
                int keyLen = key.length;
                int i = 0, j = 0;
                while (i < len) {
                    if (j == keyLen) j = 0;
                    decoded[i] = (byte) ((encoded[i]) ^ (key[j]));
                    i++;
                    j++;
                }
                return new String(decoded, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";

    }

    public static final class ReadOnlyGsonAdapterFactory implements u {

        private final com.google.b.f gson;

        public ReadOnlyGsonAdapterFactory(com.google.b.f gson) {
            this.gson = gson;
        }

        @Override
        public final <T> com.google.b.t<T> a(final com.google.b.f gson, final com.google.b.c.a_2<T> type) {
            return new ReadOnlyTypeAdapter<T>(this.gson, type.b);
        }

        final class ReadOnlyTypeAdapter<T> extends com.google.b.t<T> {

            private final com.google.b.f gson;
            private final Type type;

            private ReadOnlyTypeAdapter(com.google.b.f gson, Type type) {
                this.gson = gson;
                this.type = type;
            }

            @Override
            public T a(com.google.b.d.a_2 in) {
                return gson.a(in, type);
            }

            @Override
            public void a(com.google.b.d.c_2 out, T value) {
                throw new UnsupportedOperationException();
            }
        }

    }
}
