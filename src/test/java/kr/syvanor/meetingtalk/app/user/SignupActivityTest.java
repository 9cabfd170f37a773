/*
 * Runs the signup screen against the test backend. One test fills every field, including a photo
 * taken from the nested Gallery provider and sent through the real cropper, then expects Main to
 * start. It checks that the registered user and the uploaded picture stored on the backend match
 * what was entered. The other test checks the two ways a nickname is refused. FileProvider's
 * cached roots are cleared before and after each test. The same reset and the Gallery provider are
 * also used by the media tests.
 */
package kr.syvanor.meetingtalk.app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;

import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Map;

import kr.syvanor.meetingtalk.AppTestSupport;
import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.main.MainActivity;
import kr.syvanor.meetingtalk.click.PositionClickListener;
import kr.syvanor.meetingtalk.data.RepositoryProvider;
import kr.syvanor.meetingtalk.data.model.ModelUser;

@RunWith(RobolectricTestRunner.class)
public class SignupActivityTest {
    @Rule
    public final AppTestSupport backend = new AppTestSupport();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        forgetFileProviderRoots();
    }

    @After
    public void tearDown() throws Exception {
        forgetFileProviderRoots();
    }

    /**
     * FileProvider keeps the storage roots it read in a static map, but each test gets new
     * directories: a root left from another test in the same sandbox would refuse this test's files.
     */
    public static void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Casts the binding to its click callback and fires a position with no view. In these tests, 1
     * runs the nickname check and 11 submits the form.
     */
    private static void click(SignupActivity activity, int position) {
        ((PositionClickListener.Callback) activity.binding).onClick(position, null);
    }

    /** The gallery app's side of ACTION_PICK: content://media/external/images/media/N is cache/gallery/N.png. */
    public static final class Gallery extends ContentProvider {
        /**
         * Only the uri's last segment is used, so any uri ending in the same number reads the same
         * file.
         */
        private File picture(Uri uri) {
            return new File(getContext().getCacheDir(), "gallery/" + uri.getLastPathSegment() + ".png");
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query gets exactly one row. The DATA column holds the file path, so code that
            // wants a filesystem path finds the picture, and every other requested column gets the
            // MIME type.
            MatrixCursor cursor = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                row[i] = MediaStore.Images.Media.DATA.equals(projection[i]) ? picture(uri).getPath() : "image/png";
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // ParcelFileDescriptor.open throws FileNotFoundException when the test never wrote a
            // file for that number.
            return ParcelFileDescriptor.open(picture(uri), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Insert, delete and update change nothing: picking a photo only reads from the
            // provider.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Depth-first, pre-order search that returns the first view that is an instance of type, the
     * root included, or null when none is.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void filledFormRegistersTheUserAndGoesOnToMain() throws Exception {
        // a 600x400 green picture in the gallery
        Robolectric.setupContentProvider(Gallery.class, "media");
        // The number 7 in the file name must match the last segment of the uri handed back as the
        // pick result below.
        File picture = new File(app.getCacheDir(), "gallery/7.png");
        picture.getParentFile().mkdirs();
        Bitmap green = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        try (OutputStream os = new FileOutputStream(picture)) {
            green.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SignupActivity activity = backend.open(SignupActivity.class);
        UserViewModel form = activity.viewModel;
        ShadowActivity screen = shadowOf(activity);

        // photo card -> gallery or camera -> gallery -> the picked picture -> crop -> image.php
        find(activity.binding.getRoot(), CardView.class).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_gallary).performClick();
        Intent pick = screen.peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        screen.receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = screen.getNextStartedActivityForResult().intent;
        // The crop library's own activity runs on the app's crop intent, and its result code and
        // intent go back to the signup screen.
        ShadowActivity cropScreen = shadowOf(backend.open(CropImageActivity.class, crop));
        screen.receiveResult(crop, cropScreen.getResultCode(), cropScreen.getResultIntent());
        // The cropped photo is uploaded asynchronously, and form.photo is set only when the upload
        // answers.
        AppTestSupport.waitFor(() -> form.photo != null);
        // Emptying the queue of started activities leaves only what submitting starts, so the next
        // started intent is the launch of Main.
        screen.clearNextStartedActivities();
        activity.binding.editText.setText("민지짱");
        click(activity, 1);
        AppTestSupport.waitFor(() -> Boolean.TRUE.equals(form.nicknameAvailable.get()));
        form.selectWoman();
        // Age index 6 is stored as age 25, as asserted below.
        form.age.set(6);
        form.subjectIndex.set(1);
        // All three agreements, indices 0 to 2, are toggled before submitting.
        form.toggleAgreement(0);
        form.toggleAgreement(1);
        form.toggleAgreement(2);

        click(activity, 11);

        Intent next = AppTestSupport.nextStarted(activity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        ModelUser stored = RepositoryProvider.create(app).getUser();
        assertEquals("민지짱", stored.getNickname());
        assertEquals(25, stored.getAge());
        // registered with the uploaded photo: the backend serves the picked picture, cut square
        assertEquals(form.photo.getImg_url(), stored.getProfile_img());
        Bitmap profile;
        // The picture is downloaded from the URL the backend stored, so the check covers the
        // server's copy rather than the local bitmap.
        try (InputStream in = new URL(stored.getProfile_img()).openStream()) {
            profile = BitmapFactory.decodeStream(in);
        }
        // Cropping the 600x400 picture square keeps the shorter side, which gives 400x400.
        assertEquals(400, profile.getWidth());
        assertEquals(400, profile.getHeight());
        // The centre pixel must still be nearly pure green after PNG encoding, cropping and
        // upload.
        assertTrue(Color.green(profile.getPixel(200, 200)) > 240 && Color.red(profile.getPixel(200, 200)) < 15);
    }

    @Test
    public void tooShortAndTakenNicknamesAreRefused() {
        // Registers the same nickname from another device first, so the screen's check finds it
        // taken.
        assertEquals("success", AppTestSupport.await(RepositoryProvider.create(app).signUp("other-device", "", "1.0.0", "친구 찾기",
                "철수야", "m", 30, 37.5, 127.0, 0)).getResult());
        SignupActivity activity = backend.open(SignupActivity.class);
        UserViewModel form = activity.viewModel;

        activity.binding.editText.setText("철수");
        click(activity, 1);
        // The two-character name is asserted right after the click with no wait, unlike the taken
        // name below, which needs the backend's answer.
        assertEquals(app.getString(R.string.nickname_error_length_limit), form.hint.get());

        activity.binding.editText.setText("철수야");
        click(activity, 1);
        AppTestSupport.waitFor(() -> app.getString(R.string.nickname_error_already_used).equals(form.hint.get()));
        assertFalse(form.nicknameAvailable.get());
        assertTrue(form.needDuplicateCheck.get() || !form.nicknameAvailable.get());
    }
}
