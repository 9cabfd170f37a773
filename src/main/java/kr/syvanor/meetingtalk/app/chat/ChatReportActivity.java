/*
 * Lets the user write a report about another user and submit it through ChatViewModel. The
 * reported user comes from the INTENT_USER extra, which the activity expects to be present. The
 * user's first photo, if there is one, is shown, and its index goes with the report. The view
 * model's load state drives the progress indicator while the report is sent.
 */
package kr.syvanor.meetingtalk.app.chat;

import android.arch.lifecycle.ViewModelProviders;
import android.view.View;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseDataBindingActivity;
import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.binding.CardEditItemBindingBase;
import kr.syvanor.meetingtalk.data.model.ModelUser;
import kr.syvanor.meetingtalk.util.ImageLoader;
import kr.syvanor.meetingtalk.util.ToastUtil;

public class ChatReportActivity extends BaseDataBindingActivity<CardEditItemBindingBase> {


    private ChatViewModel viewModel;


    @Override
    public final int getLayoutId() {
        return R.layout.activity_chat_report;
    }

    @Override
    public final void initViews() {
        final ModelUser user = (ModelUser) getIntent().getSerializableExtra("INTENT_USER");
        viewModel = ViewModelProviders.of(this).get(ChatViewModel.class);
        viewModel.init(this);
        // A user with a null or empty image list shows the placeholder text instead of the photo
        // card.
        if (user.getImages()!=null && user.getImages().size() !=0) {
            binding.cardView.setVisibility(View.VISIBLE);
            binding.firstText.setVisibility(View.GONE);
            ImageLoader.load(this, binding.secondImage, user.getImages().get(0).getImg_url(), R.drawable.bg_photo_default);
        }else{
            binding.cardView.setVisibility(View.GONE);
            binding.firstText.setVisibility(View.VISIBLE);
        }

        viewModel.state.observe(this, this::onStateChanged);

        binding.secondText.setText(user.getNickname());

        binding.thirdText.setOnClickListener(view -> submitReport(user,view));
        binding.firstImage.setOnClickListener(this::onCloseClick);
    }



    private void onCloseClick(View view) {
        finish();
    }

    private void onStateChanged(BaseViewModel.LoadState loadState) {
        if (loadState == BaseViewModel.LoadState.LOADING) {
            showProgress();
        } else {
            hideProgress();
        }
    }

    private void submitReport(ModelUser modelUser,View view){
        // An empty report only shows a hint toast, and nothing is sent.
        if(binding.inputText.getText().toString().isEmpty()){
            ToastUtil.showToast(this, R.string.input_content_hint);
            return;
        }
        // The report carries the first image's index when there is one, and 0 when the user has no
        // images. This is the same condition that chose what the screen shows.
        if (modelUser.getImages() !=null && modelUser.getImages().size() !=0){
            viewModel.reportUser(modelUser.getId(),binding.inputText.getText().toString(),modelUser.getImages().get(0).getImg_ind());
        }else{
            viewModel.reportUser(modelUser.getId(),binding.inputText.getText().toString(),0);
        }
    }

}
