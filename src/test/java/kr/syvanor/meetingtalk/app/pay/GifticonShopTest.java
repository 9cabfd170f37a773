/*
 * Walks the gifticon shop from a brand button to its category list and on to a category's product
 * list. At each step it checks that the tap started the expected activity and that the next list
 * fills from the backend. Robolectric records a started intent without opening the activity, so
 * the test takes each recorded intent and opens the next screen with it through backend.open.
 */
package kr.syvanor.meetingtalk.app.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kr.syvanor.meetingtalk.app.pay.gifticon.GifticonActivity;
import kr.syvanor.meetingtalk.app.pay.gifticon.GifticonCategoryListActivity;
import kr.syvanor.meetingtalk.app.pay.gifticon.GifticonListActivity;
import kr.syvanor.meetingtalk.AppTestSupport;

@RunWith(RobolectricTestRunner.class)
public class GifticonShopTest {
    @Rule
    public final AppTestSupport backend = new AppTestSupport();

    @Test
    public void aBrandListsItsCategoriesAndACategoryItsProducts() {
        backend.signUpAndLogin();
        GifticonActivity shop = backend.open(GifticonActivity.class);
        // The coffee brand is the one whose two categories the backend serves.
        shop.binding.btnCoffee.performClick();
        // Only the intent is recorded here; it carries the brand to the category screen opened
        // below.
        Intent brand = shadowOf(shop).getNextStartedActivity();
        assertEquals(GifticonCategoryListActivity.class.getName(), brand.getComponent().getClassName());

        GifticonCategoryListActivity categories = backend.open(GifticonCategoryListActivity.class, brand);
        RecyclerView categoryList = categories.binding.recyclerView;
        AppTestSupport.waitFor(() -> categoryList.getAdapter().getItemCount() == 2);
        // A RecyclerView creates view holders only after measure and layout; without these two
        // calls findViewHolderForAdapterPosition would return null.
        categoryList.measure(0, 0);
        categoryList.layout(0, 0, 1080, 1920);
        // Tapping the first category records the intent for its product list.
        categoryList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent category = shadowOf(categories).getNextStartedActivity();
        assertEquals(GifticonListActivity.class.getName(), category.getComponent().getClassName());

        GifticonListActivity products = backend.open(GifticonListActivity.class, category);
        AppTestSupport.waitFor(() -> products.binding.recyclerView.getAdapter().getItemCount() == 2);
        // The first text shows "카페 A" once the product screen has loaded.
        assertEquals("카페 A", products.binding.firstText.getText().toString());
    }
}
