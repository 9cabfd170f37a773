/*
 * Static helpers for the remote layer: an OkHttp client factory, URL query encoding, a
 * key-XOR-plus-Base64 encode and decode pair, and Rx transformers for responses. parseJsonAs and
 * parseJsonAsType hand back transformers whose mappers first pass each response string through
 * decrypt and then parse it with Gson. Each parsed object is wrapped by just. ResponseTransformer
 * moves that work off the main thread. decrypt must undo encrypt with the same key bytes, so the
 * two methods must change together.
 */
package kr.syvanor.meetingtalk.data.remote;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.FlowableTransformer;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

final public class ApiHelper {

    /**
     * On each subscription it emits value once and then completes. BUFFER queues the item until
     * the subscriber requests it.
     */
    public static <T> Flowable<T> just(final T value) {
        return Flowable.create(new FlowableOnSubscribe<T>() {
            @Override
            public final void subscribe(FlowableEmitter<T> emiter) {
                try {
                    emiter.onNext(value);
                    emiter.onComplete();
                } catch (Exception e) {
                    emiter.onError(e);
                }
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * The Class form suits plain models; parseJsonAsType takes a Type, which can carry generic
     * arguments a Class cannot.
     */
    public static <T> FlowableTransformer<String, T> parseJsonAs(final Class<T> clazz) {
        return new JsonClassTransformer(clazz);
    }
    public static <T> FlowableTransformer<String, T> parseJsonAsType(final Type type) {
        return new JsonTypeTransformer(type);
    }

    /**
     * The client has one application interceptor; all other settings are OkHttp defaults.
     */
    public static OkHttpClient createHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Rebuilds the request URL before passing the request on
        Interceptor refreshInterceptor = new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();

                // Copies the URL and request through their builders, then proceeds with the copy
                // rather than the original.
                HttpUrl refreshUrl = request.url().newBuilder().build();
                Request refreshRequest = request.newBuilder().url(refreshUrl).build();
                return chain.proceed(refreshRequest);
            }
        };

        builder.addInterceptor(refreshInterceptor);
        return builder.build();
    }

    /**
     * Joins pairs in keySet order, URL-encoding names and values as UTF-8; null becomes empty. For
     * example, {a: "x y", b: null} gives "a=x+y&b=", and an empty map gives "".
     */
    static String toQueryString(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();

        for (String name : params.keySet()) {
            // The separator goes only before the second and later pairs.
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


    /**
     * XORs each byte of data with the key, cycling the key, then Base64-encodes the result. Null,
     * empty input or any exception yields "".
     */
    public static String encrypt(String data) {

        if (data != null && data.length() > 0) {
            try {
                byte[] key = "YOUR_SECRET_KEY".getBytes();
                // Bytes come from getBytes() with the platform default charset, while decrypt
                // reads its result back as UTF-8.
                byte[] encrypted = new byte[data.getBytes().length];

                int len = data.getBytes().length;
                int keyLen = key.length;
                int i = 0, j = 0;

                // j wraps to 0 when it reaches keyLen. With a 4-byte key, bytes 0 to 3 use key[0]
                // to key[3] and byte 4 uses key[0] again.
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

    /**
     * Inverse of encrypt: trims, Base64-decodes, XORs with the same cycling key and reads the
     * bytes as UTF-8. Bad Base64 or any other failure is printed and yields "".
     */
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

    /**
     * Registered on a Gson, it hands every type to one read-only adapter. That adapter parses
     * through the Gson given to the constructor, not the one passed to create.
     */
    public static final class ReadOnlyGsonAdapterFactory implements TypeAdapterFactory {

        private final Gson gson;

        public ReadOnlyGsonAdapterFactory(Gson gson) {
            this.gson = gson;
        }

        @Override
        public final <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
            return new ReadOnlyTypeAdapter<T>(this.gson, type.getType());
        }

        final class ReadOnlyTypeAdapter<T> extends TypeAdapter<T> {

            private final Gson gson;
            private final Type type;

            private ReadOnlyTypeAdapter(Gson gson, Type type) {
                this.gson = gson;
                this.type = type;
            }

            @Override
            public T read(JsonReader in) {
                return gson.fromJson(in, type);
            }

            @Override
            public void write(JsonWriter out, T value) {
                // Serialization through this adapter always fails, so it only reads.
                throw new UnsupportedOperationException();
            }
        }

    }

    /**
     * Applied to every response before parsing: subscribes on the io scheduler and delivers on
     * the main thread (see SchedulerTransformer).
     */
    public static final class ResponseTransformer extends SchedulerTransformer {
    }
}
