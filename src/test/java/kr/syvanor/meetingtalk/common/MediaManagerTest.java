/*
 * Feeds MediaManager camera and gallery results and runs the real crop activity on the crop intent
 * it starts. Results go to a recording listener, so the final uri and bitmap size can be checked.
 * The first test takes a camera photo through compression and a square crop. The second takes a
 * gallery JPEG marked as rotated, with square cropping off, and checks it comes out upright.
 * FileProvider's cached roots are cleared first because the camera output uri comes from it.
 */
package kr.syvanor.meetingtalk.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.media.ExifInterface;

import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import kr.syvanor.meetingtalk.app.user.SignupActivityTest;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaManagerTest {

    /**
     * Records what MediaManager reports: the uri and bitmap on success, or a flag when it reports
     * an error.
     */
    static final class Result implements MediaManager.ImageResultListener {
        Uri uri;
        Bitmap bitmap;
        boolean error;

        @Override
        public void onImageReady(Uri uri, Bitmap bitmap) {
            this.uri = uri;
            this.bitmap = bitmap;
        }

        @Override
        public void onError() {
            error = true;
        }
    }

    @Before
    public void setUp() throws Exception {
        SignupActivityTest.forgetFileProviderRoots();
    }

    @Test
    public void cameraPhotoIsCompressedAndCroppedSquare() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MediaManager manager = new MediaManager(activity);
        Result result = new Result();
        // The listener is set through the field, before any result arrives.
        manager.callback = result;

        manager.openCamera();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the camera app writes its 900x600 photo where it was asked to
        Bitmap photo = Bitmap.createBitmap(900, 600, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        // The photo is written through the content resolver to the EXTRA_OUTPUT uri MediaManager
        // chose, as the camera app would.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream os = activity.getContentResolver().openOutputStream(output)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        // Request code 2 delivers the camera result, with no data intent, since the photo is
        // already at the output uri.
        manager.onActivityResult(2, Activity.RESULT_OK, null);

        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        // Only a result under cropRequestCode is passed on to the listener, so the crop request
        // must carry it.
        assertEquals(MediaManager.cropRequestCode, crop.requestCode);
        ShadowActivity cropScreen = shadowOf(
                Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get());
        manager.onActivityResult(crop.requestCode, cropScreen.getResultCode(), cropScreen.getResultIntent());

        assertNotNull(result.uri);
        assertTrue(new File(result.uri.getPath()).length() > 0);
        // compressed to at most 400 px on the long side (sample size 2), then cut square
        assertEquals(300, result.bitmap.getWidth());
        assertEquals(300, result.bitmap.getHeight());
        // The centre pixel stays blue, so the crop is cut from the photo itself.
        assertTrue(Color.blue(result.bitmap.getPixel(150, 150)) > 240);
    }

    @Test
    public void galleryPhotoTakenSidewaysIsTurnedUpright() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MediaManager manager = new MediaManager(activity);
        // Square cropping is turned off so the rotated proportions show in the result.
        manager.squareCrop = false;
        Result result = new Result();
        manager.callback = result;
        // a 900x600 camera JPEG in the gallery whose EXIF says to turn it a quarter clockwise
        Robolectric.setupContentProvider(SignupActivityTest.Gallery.class, "media");
        // Number 8 must match the last segment of the picked uri below, because the Gallery
        // provider maps uris to files by that segment.
        File picture = new File(activity.getCacheDir(), "gallery/8.png");
        picture.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(picture)) {
            Bitmap.createBitmap(900, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        ExifInterface exif = new ExifInterface(picture.getPath());
        // ORIENTATION_ROTATE_90 is written into the file's EXIF, so it is read back from the saved
        // file.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();

        // Request code 1 delivers the gallery pick with the chosen uri as its data.
        manager.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/8")));
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        ShadowActivity cropScreen = shadowOf(
                Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get());
        manager.onActivityResult(crop.requestCode, cropScreen.getResultCode(), cropScreen.getResultIntent());

        // Turned a quarter, 900x600 becomes 600x900. Halved, that is 300x450, and with no square
        // cut the width stays shorter than the height.
        assertEquals(300, result.bitmap.getWidth());
        assertEquals(450, result.bitmap.getHeight());
    }
}
