/*
 * Shows one gifticon and sends it to a phone number the user enters. initViews takes the gifticon
 * from the INTENT_TYPE extra, fills in the title, price and image, and registers a callback on the
 * view model's gifticonPurchased flag. onSendClick checks the number and starts the send request,
 * which reports back through GifticonPurchaseObserver. When the flag turns true the screen
 * finishes with RESULT_OK, and onDestroy removes the callback.
 */
package kr.syvanor.meetingtalk.app.pay.gifticon;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.Observable;
import android.view.View;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseDataBindingActivity;
import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.app.pay.PayViewModel;
import kr.syvanor.meetingtalk.app.pay.GifticonPurchaseObserver;
import kr.syvanor.meetingtalk.binding.PaySendBinding;
import kr.syvanor.meetingtalk.data.DataRepository;
import kr.syvanor.meetingtalk.data.RepositoryProvider;
import kr.syvanor.meetingtalk.data.model.ModelGifticon;
import kr.syvanor.meetingtalk.util.ImageLoader;
import kr.syvanor.meetingtalk.util.ToastUtil;

public class GifticonDetailActivity extends BaseDataBindingActivity<PaySendBinding> {

    private ModelGifticon gifticon = null;
    PayViewModel viewModel = null;
    private Observable.OnPropertyChangedCallback gifticonPurchasedCallback;

    @Override
    public final int getLayoutId(){ return R.layout.activity_gifticon_detail; }

    @Override
    public final void initViews() {

        // initViews needs this extra to be present, because getTitle and getPrice are called on it
        // without a check.
        this.gifticon = (ModelGifticon)getIntent().getSerializableExtra("INTENT_TYPE");

        // init viewmodel
        this.viewModel = ViewModelProviders.of(this).get(PayViewModel.class);
        this.viewModel.init(this);
        this.viewModel.state.observe(this, this::onLoadStateChanged);
        // The callback is kept in a field so that onDestroy can remove it. The view model can
        // outlive this activity instance.
        this.viewModel.gifticonPurchased.addOnPropertyChangedCallback(gifticonPurchasedCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Only a change to true finishes the screen. A change back to false is ignored.
                if (GifticonDetailActivity.this.viewModel.gifticonPurchased.get()) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
        binding.setViewModel(this.viewModel);

        binding.ivBack.setOnClickListener(this::onBackClick);
        binding.btnSend.setOnClickListener(this::onSendClick);

        binding.tvTitle1.setText(gifticon.getTitle());
        // The price goes through formatNumber as a plain decimal string, for example 4500 as
        // "4500".
        binding.tvCoin.setText(ToastUtil.formatNumber(String.format("%d", gifticon.getPrice())));
        // set imageview
        ImageLoader.load(this, binding.ivPhoto, gifticon.getImg(), 0);
    }

    private void onBackClick(View view) { this.finish(); }

    private void onSendClick(View view) {
        // Checks run in order. Empty input shows input_phone_number, and any length other than 11
        // shows confrim_phone_number, so 10 characters fail and 11 pass.
        if (binding.etRecvNum.getText().toString().isEmpty()) {
            ToastUtil.showToast(this, R.string.input_phone_number);
            return;
        }
        if (binding.etRecvNum.getText().toString().length() != 11) {
            ToastUtil.showToast(this, R.string.confrim_phone_number);
            return;
        }

        // send the gifticon to the entered phone number
        PayViewModel model = this.viewModel;
        ModelGifticon item = this.gifticon;
        String phoneNumber = binding.etRecvNum.getText().toString();
        // LOADING is set before the request, so onLoadStateChanged shows progress until the state
        // changes.
        model.state.setValue(BaseViewModel.LoadState.LOADING);
        DataRepository repository = RepositoryProvider.create(model.context);
        // The gifticon's code and the entered number are sent for the stored user's id. The
        // observer also receives the item itself.
        model.addDisposable(repository.sendGifticon(repository.getUser().getId(), item.getCode(), phoneNumber)
                .subscribeWith(new GifticonPurchaseObserver(model, model.context, item)));
    }

    private void onLoadStateChanged(BaseViewModel.LoadState loadState) {
        if(loadState == BaseViewModel.LoadState.LOADING) {
            showProgress();
        }else {
            hideProgress();
        }
    }

    @Override
    public void onDestroy() {
        // Removed before super.onDestroy, so the view model no longer holds a reference to this
        // activity through the callback.
        this.viewModel.gifticonPurchased.removeOnPropertyChangedCallback(gifticonPurchasedCallback);
        super.onDestroy();
    }
}
