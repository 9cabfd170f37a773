package kr.syvanor.meetingtalk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads an image URL into an ImageView: the placeholder shows at once, the image is fetched and
 * decoded on a background thread and set on the main thread. A view that was given another URL
 * meanwhile (a recycled list row) keeps the newer one.
 */
public final class ImageLoader {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, runnable -> {
        Thread thread = new Thread(runnable, "ImageLoader");
        thread.setDaemon(true);
        return thread;
    });
    /** The URL each view should show last. */
    private static final Map<ImageView, String> WANTED = Collections.synchronizedMap(new WeakHashMap<>());

    private ImageLoader() {
    }

    /**
     * Shows placeholderRes (a drawable or colour resource; 0 for none) and then the image at url.
     * A null or empty url leaves the placeholder.
     */
    public static void load(Context context, ImageView view, String url, int placeholderRes) {
        if (view == null) {
            return;
        }
        if (placeholderRes != 0) {
            view.setImageResource(placeholderRes);
        } else {
            view.setImageDrawable(null);
        }
        if (url == null || url.isEmpty()) {
            WANTED.remove(view);
            return;
        }
        WANTED.put(view, url);
        EXECUTOR.execute(() -> {
            Bitmap bitmap = fetch(url);
            if (bitmap == null) {
                return;
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                if (url.equals(WANTED.get(view))) {
                    view.setImageBitmap(bitmap);
                }
            });
        });
    }

    private static Bitmap fetch(String url) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            return null;
        }
        try (Response response = CLIENT.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            try (InputStream in = response.body().byteStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (IOException e) {
            return null;
        }
    }
}
