/*
 * Lets the user pick an inquiry category from a spinner, type a message and send it to the server.
 * The request goes through DataRepository.sendAsk, and its result is handled by
 * SendInquiryObserver, which writes the state of the shared CustomerViewModel. This activity
 * observes that state to show or hide the progress indicator, so a send runs: button, LOADING,
 * repository call, observer, then COMPLETE or ERROR. initViews must run before any click handler,
 * since it creates the view model and attaches the listeners.
 */
package kr.syvanor.meetingtalk.app.other;

import android.arch.lifecycle.ViewModelProviders;
import android.view.View;
import android.widget.ArrayAdapter;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseDataBindingActivity;
import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.binding.AskActivityBinding;
import kr.syvanor.meetingtalk.data.DataRepository;
import kr.syvanor.meetingtalk.data.RepositoryProvider;
import kr.syvanor.meetingtalk.util.ToastUtil;

public class ClientCenterActivity extends BaseDataBindingActivity<AskActivityBinding> {
    private CustomerViewModel customerViewModel;
    /**
     * Read from the "INTENT_TYPE" extra, which defaults to 0; only the value 1 has an effect,
     * which is selecting the first spinner entry.
     */
    private int intentType = 0;

    /**
     * Every state other than LOADING hides the progress, including both COMPLETE and ERROR.
     */
    private void onLoadStateChanged(BaseViewModel.LoadState state) {
        if (state == BaseViewModel.LoadState.LOADING) {
            showProgress();
        } else {
            hideProgress();
        }
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void onSubmitClick(View view) {
        // Empty text stops here with a toast and sends nothing; only isEmpty is checked, so text
        // made only of spaces still passes.
        if (binding.etContent.getText().toString().isEmpty()) {
            ToastUtil.showToast(this, R.string.ask_content_hint1);
            return;
        }

        CustomerViewModel viewModel = customerViewModel;
        // The selected spinner string is sent as the title, so the entries of arr_ask are what the
        // server receives; the cast holds because initViews fills the adapter with Strings.
        String title = (String) binding.spAsk.getSelectedItem();
        String content = binding.etContent.getText().toString();
        // LOADING is set first so the progress shows. SendInquiryObserver later sets COMPLETE or
        // ERROR, and on success it also closes this screen.
        viewModel.state.setValue(BaseViewModel.LoadState.LOADING);
        DataRepository repo = RepositoryProvider.create(viewModel.context);
        // The subscription is handed to the view model through addDisposable instead of being kept
        // by the activity.
        viewModel.addDisposable(repo.sendAsk(repo.getUser().getId(), title, content)
                .subscribeWith(new SendInquiryObserver(viewModel, viewModel.context)));
    }

    private void clearInput(View view) {
        ToastUtil.clearText(binding.etContent);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_client_center;
    }

    @Override
    public final void initViews() {
        intentType = getIntent().getIntExtra("INTENT_TYPE", 0);

        customerViewModel = ViewModelProviders.of(this).get(CustomerViewModel.class);
        // The view model keeps this activity as its context; SendInquiryObserver later uses that
        // context to show the toast and finish the screen.
        customerViewModel.init(this);
        customerViewModel.state.observe(this, this::onLoadStateChanged);


        String[] list = getResources().getStringArray(R.array.arr_ask);
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, list);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spAsk.setAdapter(adapter);

        binding.ivBack.setOnClickListener(this::onCloseClick);
        binding.btnAsk.setOnClickListener(this::onSubmitClick);
        binding.llContent.setOnClickListener(this::clearInput);

        binding.spAsk.setPrompt(getString(R.string.ask_item_hint));

        if (intentType == 1) {
            binding.spAsk.setSelection(0);
        }
    }
}
