/*
 * Robolectric tests for the user's album, the own-photo viewer and the other-user photo viewer,
 * each run against backend state set up by direct php calls. A test creates users and photos
 * through the rule, signs one of them in, opens a screen with its intent extras and clicks a
 * control. It then polls with waitFor until the view model or a backend query shows the change.
 * Outcomes are checked in up to three places: the backend user record, the view model and the
 * cached user of a fresh RepositoryProvider.create repository.
 */
package kr.syvanor.meetingtalk.app.photo;

import static kr.syvanor.meetingtalk.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.AppTestSupport;
import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.common.MediaManager;
import kr.syvanor.meetingtalk.data.RepositoryProvider;
import kr.syvanor.meetingtalk.data.model.ModelPhoto;
import kr.syvanor.meetingtalk.data.model.ModelUser;

/** The album and the photo viewers against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PhotoTest {

    @Rule
    public final AppTestSupport backend = new AppTestSupport();
    /**
     * The application context, used for intents, for strings and for a fresh repository whose
     * cached user shows what the app saved.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void heartsOthersGaveArePulledIntoTheBalanceAtOnce() throws Exception {
        // a owns the photo; b only puts hearts on it.
        String a = backend.newUser("f"), b = backend.newUser("m");
        int ind = backend.addPhoto(a);
        backend.call("photo.php", "type", "store_size", "id", b);  // b buys a box, then saves a's photo:
        backend.call("photo.php", "type", "add_store", "id", b, "img_ind", String.valueOf(ind));  // 10 hearts on it
        // The heart count is read after b's save, so only the collect itself adds to it.
        int hearts = backend.signIn(a).getHeart();
        MyPhotoActivity album = openAlbum(0);
        // With tab 0 open, the collect button pulls in the hearts that other users left on the
        // photos.
        album.binding.collectButton.performClick();
        waitFor(() -> album.viewModel.heart.get() == hearts + 10);

        // The backend and the cached user must both show the new total, not just the screen.
        assertEquals(hearts + 10, backend.user(a).get("heart").getAsInt());
        assertEquals(hearts + 10, RepositoryProvider.create(app).getUser().getHeart());
    }

    @Test
    public void storageBoxIsRefusedWithNeedPointWhenCoinsAreShort() throws Exception {
        String a = backend.newUser("f");
        backend.call("point.php", "type", "point_heart", "id", a, "point", "45");  // 5 coins left; a box costs 10
        // The slot count is read before the attempt so the test can show that the refused purchase
        // changed nothing.
        int slots = backend.signIn(a).getImg_store_count();
        MyPhotoActivity album = openAlbum(1);
        int rows = album.viewModel.photos.size();
        album.binding.collectButton.performClick();
        // Confirming the purchase dialog sends the request, and the refusal shows up as the ERROR
        // state.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> album.viewModel.state.getValue() == BaseViewModel.LoadState.ERROR);

        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        assertEquals(app.getString(R.string.alert_msg_coin_lack), message.getText().toString());
        // Slots, coins and album rows all stay as they were.
        assertEquals(slots, backend.user(a).get("img_store_count").getAsInt());
        assertEquals(5, backend.user(a).get("point").getAsInt());
        assertEquals(rows, album.viewModel.photos.size());
    }

    @Test
    public void storageBoxBoughtSpendsCoinsAndAddsThreeSlots() throws Exception {
        String a = backend.newUser("f");
        ModelUser me = backend.signIn(a);
        MyPhotoActivity album = openAlbum(1);
        int rows = album.viewModel.photos.size();
        album.binding.collectButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // A bought box appears as three new rows in tab 1, so the wait ends once the purchase is
        // reflected on screen.
        waitFor(() -> album.viewModel.photos.size() == rows + 3);

        assertEquals(me.getImg_store_count() + 3, backend.user(a).get("img_store_count").getAsInt());
        // The cost is the increase_store price from the system point settings read at sign-in. For
        // example, 50 coins and a price of 10 leave 40 on both the server and the cached user.
        assertEquals(me.getPoint() - me.getSystem_point().getIncrease_store(), backend.user(a).get("point").getAsInt());
        assertEquals(me.getPoint() - me.getSystem_point().getIncrease_store(), RepositoryProvider.create(app).getUser().getPoint());
    }

    @Test
    public void anotherUsersPhotoIsSavedToTheBoxForHearts() throws Exception {
        String a = backend.newUser("f"), b = backend.newUser("m");
        backend.addPhoto(a);
        backend.call("photo.php", "type", "store_size", "id", b);  // a box to save into
        int hearts = backend.signIn(b).getHeart();
        // Only the id is set on the owner passed to the viewer.
        ModelUser owner = new ModelUser();
        owner.setId(a);
        OtherPhotoViewerActivity viewer = backend.open(OtherPhotoViewerActivity.class,
                new Intent(app, OtherPhotoViewerActivity.class).putExtra("INTENT_USER", owner));
        // A non-null pager adapter means the owner's photos have loaded.
        waitFor(() -> viewer.binding.vpImage.getAdapter() != null);
        viewer.binding.btnSave.performClick();
        // Polls the backend until b's saved list (kind s) holds the photo.
        waitFor(() -> backend.call("photo.php", "type", "list", "kind", "s", "id", b).getAsJsonArray("list").size() == 1);

        // Saving another user's photo cost b 10 hearts.
        assertEquals(hearts - 10, backend.user(b).get("heart").getAsInt());
    }

    @Test
    public void followAndBlockChangeTheRelationOnTheBackend() throws Exception {
        String a = backend.newUser("f"), b = backend.newUser("m");
        backend.addPhoto(a);
        backend.signIn(b);
        ModelUser owner = new ModelUser();
        owner.setId(a);
        OtherPhotoViewerActivity viewer = backend.open(OtherPhotoViewerActivity.class,
                new Intent(app, OtherPhotoViewerActivity.class).putExtra("INTENT_USER", owner));
        waitFor(() -> viewer.binding.vpImage.getAdapter() != null);
        assertFalse(viewer.binding.textFriend.isShown());  // the menu rows show after the menu button
        viewer.binding.btnMore.performClick();
        assertTrue(viewer.binding.textFriend.isShown() && viewer.binding.textBlock.isShown());
        viewer.binding.textFriend.performClick();
        // A follow shows up as one entry in b's kind a relation list. A block, made after the
        // confirm dialog, shows up as one entry in kind b.
        waitFor(() -> backend.call("relation.php", "type", "list", "kind", "a", "id", b, "page", "0").getAsJsonArray("list").size() == 1);
        viewer.binding.textBlock.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> backend.call("relation.php", "type", "list", "kind", "b", "id", b, "page", "0").getAsJsonArray("list").size() == 1);
    }

    @Test
    public void photoPickedIntoTheAlbumIsUploadedAndListedFirst() throws Exception {
        String a = backend.newUser("f");
        backend.signIn(a);
        MyPhotoActivity album = openAlbum(0);
        // A temporary PNG file is written from the test image data and handed to the picker
        // callback.
        File png = File.createTempFile("pick", ".png");
        Files.write(png.toPath(), Base64.getDecoder().decode(AppTestSupport.PNG));
        // imagePicker is a private field, so reflection is used to reach its callback.
        Field picker = MyPhotoActivity.class.getDeclaredField("imagePicker");
        picker.setAccessible(true);
        // The picker hands over the cropped file like this once gallery/camera and crop are done.
        ((MediaManager) picker.get(album)).callback.onImageReady(Uri.fromFile(png), Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        waitFor(() -> album.viewModel.photos.size() == 1);

        // The newest backend entry must appear as the album's first row, with the same image URL.
        JsonObject listed = backend.call("photo.php", "type", "list", "kind", "m", "id", a).getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals(listed.get("img_url").getAsString(), album.viewModel.photos.get(0).getImg_url());
    }

    @Test
    public void heartsOfOnePhotoAreCollectedThroughTheAmountDialog() throws Exception {
        String a = backend.newUserWithPhoto("f"), b = backend.newUser("m"), c = backend.newUser("m");
        for (String[] gift : new String[][]{{b, "3"}, {b, "3"}, {b, "3"}, {c, "3"}, {c, "3"}}) {  // 5 cakes: 500 hearts
            backend.call("chat.php", "type", "gift", "id", gift[0], "peer_id", a, "present_ind", gift[1]);
        }
        int hearts = backend.signIn(a).getHeart();
        // The viewer receives the backend's photo list, deserialized with Gson and passed as a
        // serializable ArrayList.
        ArrayList<ModelPhoto> photos = new ArrayList<>();
        for (JsonElement e : backend.call("photo.php", "type", "list", "kind", "m", "id", a).getAsJsonArray("list")) {
            photos.add(new Gson().fromJson(e, ModelPhoto.class));
        }
        MyPhotoViewerActivity viewer = backend.open(MyPhotoViewerActivity.class,
                new Intent(app, MyPhotoViewerActivity.class).putExtra("INTENT_IMAGES", photos));
        viewer.binding.btnCollectHeart.performClick();
        CollectHeartDialog dialog = (CollectHeartDialog) ShadowDialog.getLatestDialog();
        dialog.binding.executePendingBindings();  // the typed amount reaches the dialog once bound
        // The whole 500 is collected, so the photo's own heart count is expected to drop to 0.
        dialog.binding.etAmount.setText("500");
        dialog.binding.btnConfirm.performClick();
        waitFor(() -> viewer.viewModel.photos.get(0).getImg_heart() == 0);

        // The server and the viewer's heart count both rise by the collected amount.
        assertEquals(hearts + 500, backend.user(a).get("heart").getAsInt());
        assertEquals(hearts + 500, viewer.viewModel.heart.get().intValue());
    }

    @Test
    public void deletingTheLastPhotoInTheViewerClosesIt() throws Exception {
        String a = backend.newUser("f");
        backend.addPhoto(a);
        backend.signIn(a);
        ArrayList<ModelPhoto> photos = new ArrayList<>();
        for (JsonElement e : backend.call("photo.php", "type", "list", "kind", "m", "id", a).getAsJsonArray("list")) {
            photos.add(new Gson().fromJson(e, ModelPhoto.class));
        }
        MyPhotoViewerActivity viewer = backend.open(MyPhotoViewerActivity.class,
                new Intent(app, MyPhotoViewerActivity.class).putExtra("INTENT_IMAGES", photos));
        // Deleting the only photo and confirming with Yes must finish the viewer with RESULT_OK.
        viewer.binding.btnDelete.performClick();
        AppTestSupport.clickInLatestDialog(app.getString(R.string.yes));
        waitFor(viewer::isFinishing);
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(viewer).getResultCode());
    }

    /**
     * Opens the album on the given tab and waits for its first load to complete, so each test
     * starts from a loaded list.
     */
    private MyPhotoActivity openAlbum(int tab) throws Exception {
        MyPhotoActivity album = backend.open(MyPhotoActivity.class,
                new Intent(app, MyPhotoActivity.class).putExtra("INTENT_TAB", tab));
        waitFor(() -> album.viewModel.state.getValue() == BaseViewModel.LoadState.COMPLETE);
        return album;
    }
}
