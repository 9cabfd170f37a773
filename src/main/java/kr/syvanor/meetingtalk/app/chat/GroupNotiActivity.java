/*
 * Composes a group message and sends it with a chosen target sex, age range and one of four
 * delivery options. Each option maps to a message type code and a recipient count. initViews shows
 * the user's points and the cost of the 40 and 100 options, and it preselects the sex button
 * matching the user's own sex and the first option. The range seek bar writes the chosen ages into
 * minAge and maxAge. onSubmitClick reads these values, orders them, marks the view model as
 * LOADING and sends them to the repository with the message.
 */
package kr.syvanor.meetingtalk.app.chat;

import android.arch.lifecycle.ViewModelProviders;
import android.view.View;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseDataBindingActivity;
import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.binding.BaseSendNotiBinding;
import kr.syvanor.meetingtalk.data.DataRepository;
import kr.syvanor.meetingtalk.data.RepositoryProvider;
import kr.syvanor.meetingtalk.data.model.ModelUser;
import kr.syvanor.meetingtalk.util.ToastUtil;

public class GroupNotiActivity extends BaseDataBindingActivity<BaseSendNotiBinding> {
    private ChatViewModel viewModel;
    /**
     * Hold the last range the seek bar reported. Until it reports a change, 20 and 60 are sent.
     */
    int minAge = 20;
    int maxAge = 60;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_group_noti;
    }

    @Override
    public final void initViews() {
        viewModel = new ChatViewModel();
        viewModel = ViewModelProviders.of(this).get(ChatViewModel.class);

        viewModel.init(this);
        viewModel.state.observe(this, this::onStateChanged);

        // The sex-button defaults set here are overridden just below, while option 1 stays
        // selected.
        binding.womanButton.setSelected(true);
        binding.option1Button.setSelected(true);

        ModelUser modelUser = RepositoryProvider.create(this).getUser();

        // The balance goes through ToastUtil.formatNumber. The 40 and 100 costs come from the
        // user's system point settings and are shown as plain integers.
        binding.pointText.setText(ToastUtil.formatNumber(String.format("%d",modelUser.getPoint())));
        binding.point40Text.setText(String.format("%d",modelUser.getSystem_point().getGroup_msg_40()));
        binding.point40SubText.setText(String.format("%d",modelUser.getSystem_point().getGroup_msg_40()));
        binding.point100Text.setText(String.format("%d",modelUser.getSystem_point().getGroup_msg_100()));
        binding.point100SubText.setText(String.format("%d",modelUser.getSystem_point().getGroup_msg_100()));

        // The button matching the user's own sex starts selected.
        if (modelUser.getUserSex() == ModelUser.UserSex.man) {
            binding.manButton.setSelected(true);
            binding.womanButton.setSelected(false);

        } else {
            binding.manButton.setSelected(false);
            binding.womanButton.setSelected(true);
        }
        binding.closeButton.setOnClickListener(this::onCloseClick);
        binding.womanButton.setOnClickListener(this::onSelectWomanClick);
        binding.manButton.setOnClickListener(this::onSelectManClick);

        binding.option1Button.setOnClickListener(this::onSelectOption1);
        binding.option2Button.setOnClickListener(this::onSelectOption2);
        binding.option3Button.setOnClickListener(this::onSelectOption3);
        binding.option4Button.setOnClickListener(this::onSelectOption4);

        binding.clearButton.setOnClickListener(this::onClearClick);
        binding.submitButton.setOnClickListener(this::onSubmitClick);

        binding.rangeSeekBar.a();


        // Ages move in steps of 1 between 20 and 60, and the indicator shows whole numbers.
        binding.rangeSeekBar.setRangeInterval(1);
        binding.rangeSeekBar.setRange(20, 60);
        binding.rangeSeekBar.setIndicatorTextDecimalFormat("0");
        binding.rangeSeekBar.setOnRangeChangedListener(new com.jaygoo.widget.OnRangeChangedListener() {
            @Override
            public final void onRangeChanged(com.jaygoo.widget.RangeSeekBar view, float min, float max, boolean isFromUser) {
                // Values are rounded to the nearest whole age, so 29.6 becomes 30.
                minAge = Math.round(min);
                maxAge = Math.round(max);
            }
        });

    }


    private void onCloseClick(View v) {
        finish();
    }

    private void onSelectWomanClick(View v) {
        binding.womanButton.setSelected(true);
        binding.manButton.setSelected(false);
    }

    private void onSelectManClick(View v) {
        binding.womanButton.setSelected(false);
        binding.manButton.setSelected(true);
    }

    /**
     * The option buttons act as a single choice: each handler selects its own button and clears
     * the other three.
     */
    private void onSelectOption1(View v) {

        binding.option1Button.setSelected(true);
        binding.option2Button.setSelected(false);
        binding.option3Button.setSelected(false);
        binding.option4Button.setSelected(false);
    }

    private void onSelectOption2(View v) {
        binding.option1Button.setSelected(false);
        binding.option2Button.setSelected(true);
        binding.option3Button.setSelected(false);
        binding.option4Button.setSelected(false);
    }

    private void onSelectOption3(View v) {
        binding.option1Button.setSelected(false);
        binding.option2Button.setSelected(false);
        binding.option3Button.setSelected(true);
        binding.option4Button.setSelected(false);
    }

    private void onSelectOption4(View v) {
        binding.option1Button.setSelected(false);
        binding.option2Button.setSelected(false);
        binding.option3Button.setSelected(false);
        binding.option4Button.setSelected(true);
    }


    private void onClearClick(View v) {
        ToastUtil.clearText(binding.contentInput);
    }

    private void onStateChanged(BaseViewModel.LoadState loadState) {
        if (loadState == BaseViewModel.LoadState.LOADING) {
            showProgress();
        } else {
            hideProgress();
        }
    }


    private void onSubmitClick(View v) {
        if (binding.contentInput.getText().toString().isEmpty()) {
            ToastUtil.showToast(this, R.string.input_content_hint);
            return;
        }

        // Option 1 leaves chatPoint at 0, and options 2, 3 and 4 give 1, 2 and 3. If no option
        // were selected, 0 would be used, as for option 1.
        int chatPoint = 0;
        if (binding.option2Button.isSelected()) {
            chatPoint = 1;
        } else if (binding.option3Button.isSelected()) {
            chatPoint = 2;
        } else if (binding.option4Button.isSelected()) {
            chatPoint = 3;
        }
        // Local copies are ordered so the lower age comes first. For example, 45 and 30 become 30
        // and 45.
        int minAge = this.minAge;
        int maxAge = this.maxAge;
        if (minAge > maxAge) {
            int temp = maxAge;
            maxAge = minAge;
            minAge = temp;

        }

        // A selected man button yields sex woman and code "f". Otherwise the code is "m".
        ModelUser.UserSex sex = ModelUser.UserSex.man;
        if (binding.manButton.isSelected()) {
            sex = ModelUser.UserSex.woman;
        }

        String content = binding.contentInput.getText().toString();

        // selected option -> message type and recipient count
        String type;
        int count;
        // Option 1 sends type d to 40 recipients, option 2 sends type d to 100, option 3 sends
        // type c to 40 and option 4 sends type c to 100.
        if (chatPoint == 1) {
            type = "d";
            count = 100;
        } else if (chatPoint == 2) {
            type = "c";
            count = 40;
        } else if (chatPoint == 3) {
            type = "c";
            count = 100;
        } else {
            type = "d";
            count = 40;
        }
        String sexCode = sex == ModelUser.UserSex.woman ? "f" : "m";

        // State is set to LOADING before sending, and the response is left to
        // GroupMessageSendObserver, which is given the view model and its context.
        viewModel.state.setValue(BaseViewModel.LoadState.LOADING);
        DataRepository repository = RepositoryProvider.create(viewModel.context);
        repository.sendGroupMessage(repository.getUser().getId(), type, sexCode, count, minAge, maxAge, content)
                .subscribeWith(new GroupMessageSendObserver(viewModel, viewModel.context));


    }


}
