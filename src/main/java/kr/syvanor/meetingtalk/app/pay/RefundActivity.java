/*
 * Shows the refund guide and consent step that come before the refund form. The guide text is a
 * string resource, filled in with the minimum refund from the stored user's system point settings
 * when those are present. The next button opens RefundInputActivity only after the agreement view
 * has been toggled on. The gift shop row opens GifticonActivity. Both of those transitions finish
 * this screen, so pressing back does not return here.
 */
package kr.syvanor.meetingtalk.app.pay;

import android.content.Intent;
import android.view.View;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseDataBindingActivity;
import kr.syvanor.meetingtalk.app.pay.gifticon.GifticonActivity;
import kr.syvanor.meetingtalk.binding.GiftiShopBindingBase;
import kr.syvanor.meetingtalk.data.DataRepository;
import kr.syvanor.meetingtalk.data.RepositoryProvider;
import kr.syvanor.meetingtalk.data.model.ModelUser;
import kr.syvanor.meetingtalk.util.ToastUtil;

public class RefundActivity extends BaseDataBindingActivity<GiftiShopBindingBase> {
    @Override
    public final int getLayoutId() {
        return R.layout.activity_refund;
    }

    @Override
    public final void initViews() {
        binding.ivBack.setOnClickListener(view -> onCloseClick(view));
        binding.tvAgree.setOnClickListener(view -> onAgreeToggle(view));
        binding.llGiftishop.setOnClickListener(view -> onGifticonClick(view));
        binding.btnRefund.setOnClickListener(view -> onNextClick(view));

        //set refund guide with system policy
        DataRepository repository = RepositoryProvider.create(this);
        ModelUser user = repository.getUser();
        String guide = getResources().getString(R.string.refund_guide);
        // Without system point settings, the raw resource text is shown unformatted.
        if(user.getSystem_point() != null)
            guide = String.format(guide, user.getSystem_point().getMin_refund());

        binding.tvGuide.setText(guide);
    }

    private void onNextClick(View view) {
        // The agreement view's selected state serves as the agreement flag, and onAgreeToggle flips
        // it.
        if(!binding.tvAgree.isSelected()) {
            ToastUtil.showToast(this, R.string.need_agree_refund_request);
            return;
        }
        Intent intent = new Intent(this, RefundInputActivity.class);
        startActivity(intent);
        finish();
    }

    private void onGifticonClick(View view) {
        Intent intent = new Intent(this, GifticonActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Static because it only flips the clicked view's own selected state. Each tap alternates
     * between agreed and not agreed, and onNextClick reads the result.
     */
    private static void onAgreeToggle(View view) {
        view.setSelected(!view.isSelected());
    }

    private void onCloseClick(View view) {
        finish();
    }
}
