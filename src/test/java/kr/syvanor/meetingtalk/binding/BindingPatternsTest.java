/*
 * Checks one binding feature per test against real app layouts: the binding class found for a
 * layout, visibility switched by list size, text rewritten when a field changes, an image colour
 * swapped by a boolean, and a bound click that closes a dialog. Layouts inflate from the
 * application context with no activity, except the dialog test, which needs a set-up Activity.
 * Views are read only after executePendingBindings.
 */
package kr.syvanor.meetingtalk.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import kr.syvanor.meetingtalk.BR;
import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.chat.ChatViewModel;
import kr.syvanor.meetingtalk.app.pay.freesul.FreesulViewModel;
import kr.syvanor.meetingtalk.app.pay.freesul.FreesulWinDialog;
import kr.syvanor.meetingtalk.data.model.ModelFreesul.ModelFreesulUser;
import kr.syvanor.meetingtalk.util.ToastUtil;

/**
 * One case per kind of binding: DataBindingUtil finds the binding class for a layout through the
 * app's mapper, and a change of its variable (or of an observable in it) reaches the views after
 * executePendingBindings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BindingPatternsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The caller's declared type decides the cast, so asking for the wrong binding type for a
     * layout fails with a ClassCastException at the assignment.
     */
    private <T extends android.databinding.ViewDataBinding> T inflate(int layout) {
        return DataBindingUtil.inflate(LayoutInflater.from(context), layout, null, false);
    }

    @Test
    public void viewsOnlyBindingIsFoundAgainFromItsRoot() {
        ItemChatRoomBinding binding = inflate(R.layout.item_chat_room);

        // The chat room layout's binding is also an ItemFriendListBinding, so code typed to the
        // friend list binding accepts it.
        assertTrue(binding instanceof ItemFriendListBinding);
        assertSame(binding.getRoot().findViewById(R.id.tv_nickname), binding.tvNickname);
        // Binding a root that already has a binding returns that same object, not a new one.
        assertSame(binding, DataBindingUtil.bind(binding.getRoot()));
    }

    @Test
    public void listSizeSwitchesListAndEmptyText() {
        FreesulListBinding binding = inflate(R.layout.activity_freesul_paticipants);
        FreesulViewModel viewModel = new FreesulViewModel();

        // setVariable returns true only when the layout declares a viewModel variable.
        assertTrue(binding.setVariable(BR.viewModel, viewModel));
        binding.executePendingBindings();
        // With an empty users list, the list is hidden and the empty text is shown. Adding one
        // user reverses both.
        assertEquals(View.GONE, binding.recyclerView.getVisibility());
        assertEquals(View.VISIBLE, binding.tvEmpty.getVisibility());

        viewModel.users.add(new ModelFreesulUser());
        binding.executePendingBindings();
        assertEquals(View.VISIBLE, binding.recyclerView.getVisibility());
        assertEquals(View.GONE, binding.tvEmpty.getVisibility());
    }

    @Test
    public void fieldChangeRewritesText() {
        FreesulBinding2 binding = inflate(R.layout.activity_freesul_history);
        FreesulViewModel viewModel = new FreesulViewModel();
        viewModel.heartCount.set(1500);
        binding.setViewModel(viewModel);
        binding.executePendingBindings();
        // The expected text comes from ToastUtil.getCoinText, so the test does not depend on how
        // coins are formatted.
        assertEquals(ToastUtil.getCoinText("1500"), binding.tvCoin.getText().toString());

        viewModel.heartCount.set(30);
        binding.executePendingBindings();
        assertEquals(ToastUtil.getCoinText("30"), binding.tvCoin.getText().toString());
    }

    @Test
    public void booleanChangeSwapsButtonImage() {
        ChatBinding binding = inflate(R.layout.activity_chat);
        ChatViewModel viewModel = new ChatViewModel();
        binding.setViewModel(viewModel);
        binding.executePendingBindings();
        // ready false shows the heart colour and true shows the send colour, read from the
        // button's drawable.
        assertEquals(context.getColor(R.color.binding1_heart), colorOf(binding.btnAction));

        viewModel.ready.set(true);
        binding.executePendingBindings();
        assertEquals(context.getColor(R.color.binding1_send), colorOf(binding.btnAction));
    }

    @Test
    public void boundClickClosesTheDialogThroughItsListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] closed = {false};
        FreesulWinDialog dialog = FreesulWinDialog.show(activity, new ModelFreesulUser(), true, () -> closed[0] = true);
        dialog.show();
        // Idling the main looper runs anything the dialog posted while showing, before its views
        // are clicked.
        shadowOf(Looper.getMainLooper()).idle();

        dialog.findViewById(R.id.binding1_slot_1).performClick();

        // The slot click must both call the listener and dismiss the dialog.
        assertTrue(closed[0]);
        assertFalse(dialog.isShowing());
    }

    private static int colorOf(android.widget.ImageView view) {
        // Assumes the image is a single-colour GradientDrawable and reads its default colour. Any
        // other drawable throws ClassCastException.
        return ((GradientDrawable) view.getDrawable()).getColor().getDefaultColor();
    }
}
