/*
 * Collects a cash-out request. The user picks a coin amount from a list filtered by the minimum
 * refund limit, sees the won payout for that amount, chooses a bank and fills in account,
 * identity, phone and address fields. initViews wires a PayViewModel: its state drives the
 * progress indicator, refundInfo prefills the fields, and when its pointPurchased flag turns true
 * the screen closes with RESULT_OK. onSubmitClick checks the fields in a fixed order, stops at the
 * first failure with a toast, and otherwise sends the request through DataRepository. The flag
 * callback is registered in initViews and removed in onDestroy.
 */
package kr.syvanor.meetingtalk.app.pay;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.Observable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseDataBindingActivity;
import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.binding.WithdrawBindingBase;
import kr.syvanor.meetingtalk.data.DataRepository;
import kr.syvanor.meetingtalk.data.RepositoryProvider;
import kr.syvanor.meetingtalk.data.model.ModelRefundInfo;
import kr.syvanor.meetingtalk.data.model.ModelUser;
import kr.syvanor.meetingtalk.util.ToastUtil;

/**
 * <b>[화면명]</b><br>
 * <li> 환전신청 입력 화면
 */
public class RefundInputActivity extends BaseDataBindingActivity<WithdrawBindingBase> {

    /**
     * <b>ViewModel</b><br>
     * <li> 환전정보와 환전신청 결과를 관리합니다.
     * */
    PayViewModel viewModel;
    /**
     * Kept in a field so that onDestroy can unregister this exact callback. The view model can
     * outlive the activity and would otherwise keep referencing it.
     */
    private Observable.OnPropertyChangedCallback pointPurchasedCallback;

    /**
     * <b>요청 상태에 따른 동작</b><br>
     * <li> 요청 중일 경우 진행 표시를 출력합니다.
     * @see BaseViewModel.LoadState
     * */
    private void onStateChanged(BaseViewModel.LoadState state) {

        // Any state other than LOADING hides the progress indicator.
        if(state == BaseViewModel.LoadState.LOADING)
            showProgress();
        else
            hideProgress();
    }

    /**
     * <b>환전정보 실시간 업데이트</b><br>
     * <li> 환전정보 요청이 완료되면 실행되는 콜백메소드입니다.
     * */
    private void showRefundInfo(ModelRefundInfo info) {

        // A null info leaves every field unchanged. Otherwise the last address, account holder and
        // account number overwrite whatever is in those fields.
        if(info != null) {

            binding.etAddress.setText(info.getLast_address());
            binding.etAccountOwner.setText(info.getLast_name());
            binding.etAccountNumber.setText(info.getLast_bank_account());

            if(info.getLast_bank() != null) {

                // The stored bank name is matched by exact string against the spinner's array. If
                // nothing matches, the bank selection stays where it was.
                String[] arr_banks = getResources().getStringArray(R.array.arr_bank);

                for (int i=0; i<arr_banks.length; i++) {

                    if(arr_banks[i].equals(info.getLast_bank())) {

                        binding.spBank.setSelection(i);
                        break;
                    }
                }
            }

            int realMoney = info.getRefunding_point();

            binding.tvReqCoin.setText(ToastUtil.formatNumber(String.format("%d", realMoney)));
        }
    }

    /**
     * <b>환전신청 진행</b><br>
     * <li> 환전신청 조건을 체크합니다.
     * <li> 환전신청 조건이 모두 만족될 경우, 환전신청을 요청합니다.
     * @see PayViewModel
     * @see DataRepository#requestRefund(int, String, String, String, String, String, String, int)
     * */
    private void onSubmitClick(View view) {

        // Checks run in order, and only the first failure shows a toast. coin is -1 while the
        // placeholder is selected. tvRealAmount is empty until an accepted amount fills it, and it
        // is emptied again by the over-balance reset in the coin spinner listener.
        int coin = getSelectedCoinAmount();
        if(coin < 0 || binding.tvRealAmount.getText().toString().isEmpty()) {
            ToastUtil.showToast(this, R.string.select_money);
            return;
        }
        else if(binding.spBank.getSelectedItemPosition() == 0) {
            ToastUtil.showToast(this, R.string.select_bank);
            return;
        }
        else if(binding.etAccountNumber.getText().toString().isEmpty()) {
            ToastUtil.showToast(this, R.string.input_account_number);
            return;
        }
        else if(binding.etAccountOwner.getText().toString().isEmpty()) {
            ToastUtil.showToast(this, R.string.input_account_owner);
            return;
        }
        else if (binding.etIdentiNum1.getText().toString().isEmpty()
                || binding.etIdentiNum2.getText().toString().isEmpty()
                || binding.etIdentiNum1.getText().toString().length() != 6
                || binding.etIdentiNum2.getText().toString().length() != 7) {
            // Reached when either identity part is empty or the parts are not exactly 6 and 7
            // characters long; only length is checked here.
            ToastUtil.showToast(this, R.string.confrim_identi_number);
            return;
        }
        else if (binding.etPhoneNumber.getText().toString().isEmpty()
                || binding.etPhoneNumber.getText().toString().length() != 11) {
            // The phone number must be exactly 11 characters.
            ToastUtil.showToast(this, R.string.confrim_phone_number);
            return;
        }
        else if(binding.etAddress.getText().toString().isEmpty()) {
            ToastUtil.showToast(this, R.string.input_address);
            return;
        }


        // The two identity parts are joined with no separator, giving one 13-character value.
        String identi_num = binding.etIdentiNum1.getText().toString() + binding.etIdentiNum2.getText().toString();
        String bank = (String) binding.spBank.getSelectedItem();
        String accountNumber = binding.etAccountNumber.getText().toString();
        String accountOwner = binding.etAccountOwner.getText().toString();
        String address = binding.etAddress.getText().toString();
        String phoneNumber = binding.etPhoneNumber.getText().toString();
        // LOADING is set first so the progress indicator shows. The response is handled by
        // PointPurchaseObserver, and the view model tracks the disposable.
        viewModel.state.setValue(BaseViewModel.LoadState.LOADING);
        DataRepository repository = RepositoryProvider.create(viewModel.context);
        viewModel.addDisposable(repository.requestRefund(repository.getUser().getId(), bank,
                                accountNumber,
                                accountOwner,
                                identi_num,
                                address,
                                phoneNumber,
                                coin).subscribeWith(new PointPurchaseObserver(viewModel, viewModel.context)));
    }

    /**
     * <b>환전신청 취소</b><br>
     * <li> 입력창을 정리한 뒤 화면을 닫습니다.
     * */
    private void onCancelClick(View view) {

        // Fields are cleared before finishing, so the typed account and identity values do not
        // stay in the views.
        clearFields();
        finish();
    }

    /**
     * <b>입력창 정리</b><br>
     * <li> 모든 입력창에 대해 정리 처리를 합니다.
     * */
    private void clearFields(){

        ToastUtil.clearInput(binding.etAddress);
        ToastUtil.clearInput(binding.etAccountNumber);
        ToastUtil.clearInput(binding.etIdentiNum2);
        ToastUtil.clearInput(binding.etIdentiNum1);
        ToastUtil.clearInput(binding.etAccountOwner);
        ToastUtil.clearInput(binding.etPhoneNumber);
    }

    /**
     * <b>콘텐츠 영역 클릭</b><br>
     * <li> 콘텐츠 영역을 클릭하면 입력창을 정리합니다.
     * */
    private void onResetClick(View view) {

        clearFields();
    }

    /**
     * <b>지급가능 코인리스트</b><br>
     * <li> 지급가능한 코인 리스트를 생성합니다.
     * */
    private List<String> buildRefundCoinList() {

        //최소 환전 금액
        ModelUser owner = RepositoryProvider.create(this).getUser();
        // If the user has no system point settings, the limit stays 0 and every numeric entry
        // passes.
        int min_limit = 0;
        if(owner.getSystem_point() != null)
            min_limit = owner.getSystem_point().getMin_refund();

        ArrayList<String> list = new ArrayList<>();
        String[] arr= getResources().getStringArray(R.array.arr_refund_coin);
        // The first entry is the placeholder and is added without filtering, which keeps it at
        // position 0 as getSelectedCoinAmount expects.
        list.add(arr[0]);

        //최소 환전 금액 이상인 항목만 list에 추가
        for (int i=1;i<arr.length;i++) {

            try
            {
                // Entries that do not parse as integers are skipped without notice. Kept entries
                // get a space and the coin label appended, for example 5000 becomes 5000 followed
                // by a space and the label; getSelectedCoinAmount strips both again.
                int amt = Integer.parseInt(arr[i]);
                if(amt >= min_limit) {

                    list.add(arr[i] + " " + getString(R.string.coin));
                }
            }
            catch (Exception e) {}
        }

        return list;
    }

    /**
     * <b>지급코인 선택</b><br>
     * <li> 선택된 코인양을 반환합니다. 선택되지 않았으면 -1을 반환합니다.
     * */
    final int getSelectedCoinAmount() {

        int amt;
        if(binding.spCoinSelect.getSelectedItemPosition() == 0)
            return -1;
        else {

            // Reverses the labelling from buildRefundCoinList by removing the coin label and all
            // spaces before parsing. Any other leftover text makes parseInt throw.
            String coinStr = ((String) binding.spCoinSelect.getSelectedItem()).replace(getString(R.string.coin), "").replace(" ","");
            amt = Integer.parseInt(coinStr);
        }

        return amt;
    }

    @Override
    public final int getLayoutId() {

        return R.layout.activity_refund_input;
    }

    @Override
    public final void initViews() {

        // The view model is initialised with this activity before any observer is attached to it.
        viewModel = ViewModelProviders.of(this).get(PayViewModel.class);
        viewModel.init(this);
        viewModel.state.observe(this, this::onStateChanged);
        viewModel.refundInfo.observe(this, this::showRefundInfo);
        // Fires on any change of the flag but acts only when the flag reads true: it shows a
        // toast, returns RESULT_OK to the caller and closes the screen.
        viewModel.pointPurchased.addOnPropertyChangedCallback(pointPurchasedCallback = new Observable.OnPropertyChangedCallback() {

            @Override
            public final void onPropertyChanged(Observable sender, int val) {

                if(viewModel.pointPurchased.get()) // true일 경우에
                {
                    ToastUtil.showToast(RefundInputActivity.this, R.string.refund_successfully);
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }
        });
        binding.setViewModel(viewModel);
        // The user is read once here. The balance check in the coin listener compares against this
        // snapshot, not a refreshed value.
        ModelUser owner = RepositoryProvider.create(this).getUser();

        //지급코인 선택
        ArrayAdapter<String> arr_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, buildRefundCoinList());
        arr_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spCoinSelect.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 is the placeholder, drawn in the hint colour and given no payout.
                // Resetting the selection to 0 after a rejected amount also arrives here.
                if (position == 0)
                {
                    ((TextView) view.findViewById(android.R.id.text1)).setTextColor(getResources().getColor(R.color.color_text_hint));
                    return;
                }

                if (parent == binding.spCoinSelect) {


                    //지급코인 단가 계산하기
                    int pointNum = getSelectedCoinAmount();
                    // An amount above the user's points is rejected. The payout text is emptied,
                    // which also makes onSubmitClick refuse, and the spinner goes back to the
                    // placeholder.
                    if (pointNum > owner.getPoint()) {

                        ToastUtil.showToast(RefundInputActivity.this, R.string.limit_owner_coin);
                        binding.tvRealAmount.setText("");
                        binding.spCoinSelect.setSelection(0);
                        return;
                    }

                    //실지급액
                    int real_amount = (int) (pointNum * 10 * 0.967) - 500;
                    binding.tvRealAmount.setText(ToastUtil.formatNumber(String.format("%d원", real_amount)));
                }
            }

            @Override
            public final void onNothingSelected(AdapterView<?> parent) {

            }
        });
        binding.spCoinSelect.setAdapter(arr_adapter);

        //은행계좌 선택
        String[] arr_banks = getResources().getStringArray(R.array.arr_bank);
        ArrayAdapter<String> bank_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, arr_banks);
        bank_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spBank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (position == 0)
                {
                    ((TextView) view.findViewById(android.R.id.text1)).setTextColor(getResources().getColor(R.color.color_text_hint));
                }

            }

            @Override
            public final void onNothingSelected(AdapterView<?> parent) {

            }
        });
        binding.spBank.setAdapter(bank_adapter);

        binding.ivBack.setOnClickListener(v -> onCancelClick(v));
        binding.btnRefund.setOnClickListener(v -> onSubmitClick(v));
        binding.llContent.setOnClickListener(v -> onResetClick(v));

        // Both spinners start on their placeholder entries.
        binding.spCoinSelect.setSelection(0);
        binding.spBank.setSelection(0);

        ModelUser user = RepositoryProvider.create(this).getUser();
        // tvCoin shows the point balance of the user as read from the repository here.
        binding.tvCoin.setText(ToastUtil.formatNumber(String.format("%d", user.getPoint())));

        //현재 환전정보를 로드한다
        viewModel.state.setValue(BaseViewModel.LoadState.LOADING);
        // Requests the last refund details, with LOADING already set. RefundInfoObserver handles
        // the response, and showRefundInfo runs whenever refundInfo changes.
        DataRepository repository = RepositoryProvider.create(viewModel.context);
        viewModel.addDisposable(repository.requestRefundInfo(repository.getUser().getId()).subscribeWith(new RefundInfoObserver(viewModel, viewModel.context)));
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, so the view model no longer holds this activity
        // once it is destroyed.
        viewModel.pointPurchased.removeOnPropertyChangedCallback(pointPurchasedCallback);
        super.onDestroy();
    }
}
