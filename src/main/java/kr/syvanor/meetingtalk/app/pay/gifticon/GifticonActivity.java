/*
 * Brand-selection screen for gifticons. It shows the user's point balance and opens the category
 * list for a brand. initViews wires the back button and twelve brand buttons. Each brand handler
 * passes a fixed index to openBrand, which looks up brandTypes and starts
 * GifticonCategoryListActivity with that type's value under the INTENT_TYPE extra. onResume
 * reloads the balance on every resume.
 */
package kr.syvanor.meetingtalk.app.pay.gifticon;

import android.content.Intent;
import android.view.View;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseDataBindingActivity;
import kr.syvanor.meetingtalk.binding.GifticonActivityBinding;
import kr.syvanor.meetingtalk.data.DataRepository;
import kr.syvanor.meetingtalk.data.RepositoryProvider;
import kr.syvanor.meetingtalk.data.model.ModelGifticon;
import kr.syvanor.meetingtalk.data.model.ModelUser;
import kr.syvanor.meetingtalk.util.ToastUtil;

public class GifticonActivity extends BaseDataBindingActivity<GifticonActivityBinding> {

    /**
     * Order matters. The handlers below use the fixed indices 0 to 11 into this array, so coffee
     * is 0 and drive is 11. Reordering or removing entries changes which brand each button opens.
     */
    public static final ModelGifticon.BrandType[] brandTypes = {
            ModelGifticon.BrandType.coffee,
            ModelGifticon.BrandType.hamburgur,
            ModelGifticon.BrandType.food,
            ModelGifticon.BrandType.chicken_pizza,
            ModelGifticon.BrandType.bread,
            ModelGifticon.BrandType.icecreame,
            ModelGifticon.BrandType.product,
            ModelGifticon.BrandType.beauty,
            ModelGifticon.BrandType.shop,
            ModelGifticon.BrandType.play,
            ModelGifticon.BrandType.communicate,
            ModelGifticon.BrandType.drive,
    };

    @Override
    public final int getLayoutId()
    {
        return R.layout.activity_gifticon;
    }

    @Override
    public final void initViews() {

        // Only hides the scroll bar; scrolling itself still works.
        binding.scrollView.setVerticalScrollBarEnabled(false);

        // Method references route each view click to a private handler. The view argument is not
        // used.
        binding.ivBack.setOnClickListener(this::onBackClick);

        binding.btnCoffee.setOnClickListener(this::onCoffeeClick);
        binding.btnHamburger.setOnClickListener(this::onHamburgerClick);
        binding.btnFood.setOnClickListener(this::onFoodClick);
        binding.btnChickenPizza.setOnClickListener(this::onChickenPizzaClick);
        binding.btnBread.setOnClickListener(this::onBreadClick);
        binding.btnIceCream.setOnClickListener(this::onIceCreamClick);
        binding.btnProduct.setOnClickListener(this::onProductClick);
        binding.btnBeauty.setOnClickListener(this::onBeautyClick);
        binding.btnShop.setOnClickListener(this::onShopClick);
        binding.btnPlay.setOnClickListener(this::onPlayClick);
        binding.btnCommunicate.setOnClickListener(this::onCommunicateClick);
        binding.btnDrive.setOnClickListener(this::onDriveClick);
    }

    @Override
    public void onResume() {
        // The point balance is reread from the repository on every resume, not once in initViews,
        // so it is refreshed after returning from a sub-screen. getUser() must not return null
        // here.
        super.onResume();

        // get user data
        DataRepository repository = RepositoryProvider.create(this);
        ModelUser myinfo = repository.getUser();
        // formatNumber receives the point count already turned into a decimal string. For example,
        // 12000 becomes "12000" before formatting.
        binding.tvPoint.setText(ToastUtil.formatNumber(String.format("%d", myinfo.getPoint())));
    }

    private void onBackClick(View view) {
        this.finish();
    }

    private void onCoffeeClick(View view) {
        openBrand(0);
    }

    private void onHamburgerClick(View view) {
        openBrand(1);
    }

    private void onFoodClick(View view) {
        openBrand(2);
    }

    private void onChickenPizzaClick(View view) {
        openBrand(3);
    }

    private void onBreadClick(View view) {
        openBrand(4);
    }

    private void onIceCreamClick(View view) {
        openBrand(5);
    }

    private void onProductClick(View view) {
        openBrand(6);
    }

    private void onBeautyClick(View view) {
        openBrand(7);
    }

    private void onShopClick(View view) {
        openBrand(8);
    }

    private void onPlayClick(View view) {
        openBrand(9);
    }

    private void onCommunicateClick(View view) {
        openBrand(10);
    }

    private void onDriveClick(View view) {
        openBrand(11);
    }

    /**
     * Sends the brand type's value(), not the array index, under INTENT_TYPE.
     * GifticonCategoryListActivity reads it back with getIntExtra, which defaults to 0 when the
     * extra is missing.
     */
    private void openBrand(int type) {
        Intent intent = new Intent(this, GifticonCategoryListActivity.class);
        intent.putExtra("INTENT_TYPE", brandTypes[type].value());
        startActivity(intent);
    }
}
