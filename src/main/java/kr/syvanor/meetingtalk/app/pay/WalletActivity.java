/*
 * Drives the wallet screen. It shows balances through a PayViewModel, trades hearts and coins,
 * opens related screens, and sells coin packages through the Play billing library. initViews
 * requests the charge items, and each insertion into viewModel.coinChargeItems creates a
 * BillingManager. A tap on a charge cell starts a purchase flow only once that manager exists.
 * Purchases reported by the billing listener are sent to the server with their JSON and signature,
 * and values posted to purchaseResult lead consumePurchase to queue consumption of the purchase
 * token. onResume refreshes balances, and onDestroy ends the billing connection.
 */
package kr.syvanor.meetingtalk.app.pay;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.ObservableList;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseDataBindingActivity;
import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.app.other.ClientCenterActivity;
import kr.syvanor.meetingtalk.app.pay.freesul.FreesulActivity;
import kr.syvanor.meetingtalk.app.pay.gifticon.GifticonActivity;
import kr.syvanor.meetingtalk.binding.PayBindingBase;
import kr.syvanor.meetingtalk.data.DataRepository;
import kr.syvanor.meetingtalk.data.RepositoryProvider;
import kr.syvanor.meetingtalk.data.model.ModelCoinChargeItem;
import kr.syvanor.meetingtalk.data.model.ModelUser;
import kr.syvanor.meetingtalk.service.billing.BillingManager;
import kr.syvanor.meetingtalk.service.billing.ErrorForwardListener;
import kr.syvanor.meetingtalk.service.billing.LaunchPurchaseFlowTask;
import kr.syvanor.meetingtalk.service.billing.SkuQueryTask;
import kr.syvanor.meetingtalk.util.GridSpacingItemDecoration;
import kr.syvanor.meetingtalk.util.ToastUtil;

public class WalletActivity extends BaseDataBindingActivity<PayBindingBase> {

    PayViewModel viewModel;
    private CoinChargeAdapter adapter;
    /**
     * Kept so initViews can remove an earlier decoration before adding a new one, so spacing does
     * not stack.
     */
    private RecyclerView.ItemDecoration itemDecoration = null;

    //region 구글 결제시스팀 사용
    //구글결제
    BillingManager billingManager = null;
    /**
     * The charge item last tapped by the user, set even when no purchase flow can start yet. The
     * billing manager above stays null until charge items are first inserted.
     */
    ModelCoinChargeItem selectedItem = null;

    /**
     * <b>이전 거래내역 리스트</b><br>
     * <li> 소모되지 않은 항목들이 있는지 재확인하기 위한 리스트입니다.
     * @see BillingManager.BillingListener
     */
    ArrayList<Purchase> ownedPurchases = new ArrayList<>();
    //endregion


    @Override
    public final int getLayoutId() {

        return R.layout.activity_wallet;
    }

    /**
     * <b>하트프리술 이동</b><br>
     * <li> 결제 유저가 아니면 결제 안내를 출력합니다.
     * <li> 결제 유저이면 프리술 페이지로 이동합니다.
     * */
    private void onFreesulClick(View view) {

        ModelUser user = RepositoryProvider.create(this).getUser();
        // Users who have not paid get the payment prompt from requirePayment; only paying users
        // reach the Freesul screen.
        if(!user.isPayedUser()) {

            requirePayment(true);
        }
        else {

            startActivity(new Intent(this, FreesulActivity.class));
        }
    }

    /**
     * <b>거래내역 소비처리</b><br>
     * <li> 구글 결제내역을 소비처리합니다.
     * */
    private void consumePurchase(Purchase purchase) {

        //방금 발급받은 결제정보를 소비처리
        if(billingManager != null)
        {
            String token = purchase.getPurchaseToken();
            // The token set is created on first use. A token already in the set is skipped, so a
            // purchase result delivered twice queues only one consume task.
            if (billingManager.skus == null) {

                billingManager.skus = new HashSet<>();
            }
            else if(billingManager.skus.contains(token)) {

                Log.i("BillingManager", "Token was already scheduled to be consumed - skipping...");
                return;
            }

            // The token is recorded before the task is queued, so a repeat that arrives while the
            // consume is still pending is skipped as well.
            billingManager.skus.add(token);

            ErrorForwardListener listener = new ErrorForwardListener(billingManager);
            SkuQueryTask task = new SkuQueryTask(billingManager, token, listener);

            billingManager.runWhenReady(task);
        }
    }

    /**
     * <b>요청 상태에 따른 동작</b><br>
     * <li> 요청 중일 경우 진행 표시를 출력합니다.
     * @see BaseViewModel.LoadState
     * */
    private void onStateChanged(BaseViewModel.LoadState state) {

        if(state == BaseViewModel.LoadState.LOADING)
            showProgress();
        else
            hideProgress();
    }


    /**
     * <b>새로고침 동작</b><br>
     * <li> 잔고정보를 새로 불러옵니다.
     * @see PayViewModel
     * @see DataRepository#requestBalance(int)
     * */
    private void onRefreshClick(View view) {

        // Sets LOADING, then requests the balance; AttendanceObserver handles the response using
        // the same repository.
        viewModel.state.setValue(BaseViewModel.LoadState.LOADING);
        DataRepository repository = RepositoryProvider.create(viewModel.context);
        viewModel.addDisposable(repository.requestBalance(repository.getUser().getId())
                .subscribeWith(new AttendanceObserver(viewModel, viewModel.context, repository)));
    }

    /**
     * <b>기프티콘 이동</b><br>
     * <li> 기프티콘 페이지로 이동합니다.
     * */
    private void onGifticonClick(View view) {

        startActivity(new Intent(this, GifticonActivity.class));
    }

    /**
     * <b>환전신청 동작</b><br>
     * <li> 환전신청 진행페이지로 이동합니다.
     * */
    private void onRefundClick(View view) {

        startActivity(new Intent(this, RefundActivity.class));
    }

    /**
     * <b>코인 환전 동작</b><br>
     * <li> 보유중인 하트를 코인으로 환전합니다.
     * @see PayViewModel#exchangeHeartForCoin(int)
     * */
    private void onCharge10000Click(View view) {

        // Hearts are traded for coins in fixed lots of 10000, 5000 or 1000, and the view model
        // makes the request.
        viewModel.exchangeHeartForCoin(10000);
    }

    private void onCharge5000Click(View view) {

        viewModel.exchangeHeartForCoin(5000);
    }

    private void onCharge1000Click(View view) {

        viewModel.exchangeHeartForCoin(1000);
    }

    /**
     * <b>하트 환전 동작</b><br>
     * <li> 보유중인 코인를 하트로 환전합니다.
     * @see PayViewModel#exchangeCoinForHeart(int)
     * */
    private void onGift100Click(View view) {

        // Coins are traded for hearts in fixed lots of 100, 50 or 10.
        viewModel.exchangeCoinForHeart(100);
    }

    private void onGift50Click(View view) {

        viewModel.exchangeCoinForHeart(50);
    }

    private void onGift10Click(View view) {

        viewModel.exchangeCoinForHeart(10);
    }

    /**
     * <b>고객센터 이동</b><br>
     * <li> 고객센터 페이지를 엽니다.
     * */
    private void onClientCenterClick(View view) {

        Intent intent = new Intent(this, ClientCenterActivity.class);
        intent.putExtra("INTENT_TYPE", 1);
        startActivity(intent);
    }

    /**
     * <b>코인내역 이동</b><br>
     * <li> 코인 내역 페이지를 엽니다.
     * */
    private void onCoinHistoryClick(View view) {

        startActivity(new Intent(this, CoinHistoryActivity.class));
    }

    /**
     * <b>하트내역 이동</b><br>
     * <li> 하트 내역 페이지를 엽니다.
     * */
    private void onHeartHistoryClick(View view) {

        startActivity(new Intent(this, HeartHistoryActivity.class));
    }

    /**
     * <b>이전 페이지로 이동</b><br>
     * */
    private void onBackClick(View view) {

        finish();
    }

    @Override
    public final void initViews() {

        // The view model is initialised before the observers and the binding use it.
        viewModel = ViewModelProviders.of(this).get(PayViewModel.class);
        viewModel.init(this);
        viewModel.state.observe(this, this::onStateChanged);
        binding.setViewModel(viewModel);

        //region 일반결제 (구글 인앱결제) 관련 설정
        viewModel.coinChargeItems.addOnListChangedCallback(new ObservableList.OnListChangedCallback<ObservableList<ModelCoinChargeItem>>() {

            @Override
            public void onChanged(ObservableList<ModelCoinChargeItem> sender) {

            }

            @Override
            public void onItemRangeChanged(ObservableList<ModelCoinChargeItem> sender, int positionStart, int itemCount) {

            }

            // Only insertions act. Each insertion into coinChargeItems builds a new BillingManager
            // and assigns it to the field, replacing any earlier one.
            @Override
            public void onItemRangeInserted(ObservableList<ModelCoinChargeItem> sender, int positionStart, int itemCount) {

                //구글결제 관련 초기화
                billingManager = new BillingManager(WalletActivity.this, new BillingManager.BillingListener() {

                    @Override
                    public void onPurchasesUpdated2(List<Purchase> purchases) {

                        //결제시스팀에서 구매내역이 전달되면 호출된다
                        for(Purchase purchase : purchases) {

                            // Each purchase is matched to a charge item by comparing its SKU with
                            // getInapp. The loop does not stop early, so with duplicate SKUs the
                            // last match wins; a purchase with no match is ignored.
                            String productId = purchase.getSku();
                            ModelCoinChargeItem item = null;
                            for (int k = 0; k < viewModel.coinChargeItems.size(); k++) {

                                if(viewModel.coinChargeItems.get(k).getInapp().equals(productId)) {

                                    item = viewModel.coinChargeItems.get(k);
                                }
                            }

                            //이미 보유 중인 구매내역인지 확인합니다.
                            boolean consumed = false;
                            // A purchase whose token is already in ownedPurchases is treated as
                            // handled and is not charged again. That list is filled from the
                            // manager's purchases when onError reports 0.
                            for(Purchase history : ownedPurchases) {

                                if (history.getPurchaseToken().equals(purchase.getPurchaseToken())) {

                                    consumed = true;
                                    break;
                                }
                            }

                            if(item != null && !consumed) {

                                //구매정보로 충전을 요청합니다 (진행 중인 요청이 없을 때만)
                                int point = item.getPoint();
                                // Only one charge request runs at a time. A purchase that arrives
                                // while isRequesting is true gets no request in this pass.
                                if (!viewModel.isRequesting) {

                                    viewModel.state.setValue(BaseViewModel.LoadState.LOADING);
                                    viewModel.isRequesting = true;
                                    DataRepository repository = RepositoryProvider.create(viewModel.context);
                                    // The server receives the purchase's original JSON and
                                    // signature. PurchaseObserver also receives the coin count and
                                    // the purchase, and isRequesting has been set true just before
                                    // this call.
                                    viewModel.addDisposable(repository.requestCharge(repository.getUser().getId(), purchase.getOriginalJson(), purchase.getSignature())
                                            .subscribeWith(new PurchaseObserver(viewModel, viewModel.context, point, repository, purchase)));
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(int responseCode) {

                        //응답이 성공이면 보유 중인 구매내역을 저장한다
                        if(responseCode == 0) {

                            // A response code of 0 is the billing library's OK code. Only then are
                            // the manager's current purchases appended to ownedPurchases, with no
                            // check for entries already present.
                            List<Purchase> purchases = billingManager.purchases;
                            if(purchases != null) {

                                for(Purchase purchase : purchases) {

                                    ownedPurchases.add(purchase);
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void onItemRangeRemoved(ObservableList<ModelCoinChargeItem> sender, int positionStart, int itemCount) {

            }

            @Override
            public void onItemRangeMoved(ObservableList<ModelCoinChargeItem> sender, int fromPosition, int toPosition, int itemCount) {

            }
        });
        // Values posted to purchaseResult go to consumePurchase, which queues consumption of that
        // purchase's token.
        viewModel.purchaseResult.observe(this, this::consumePurchase);
        viewModel.state.setValue(BaseViewModel.LoadState.LOADING);
        DataRepository repository = RepositoryProvider.create(viewModel.context);
        // LOADING is set first so the progress indicator shows while the charge items are
        // requested; CoinChargeItemsObserver handles the response.
        viewModel.addDisposable(repository.requestCoinChargeItems(repository.getUser().getId())
                .subscribeWith(new CoinChargeItemsObserver(viewModel, viewModel.context)));
        //endregion


        binding.ivBack.setOnClickListener(v -> onBackClick(v));
        binding.btnHeartHistory.setOnClickListener(v -> onHeartHistoryClick(v));
        binding.btnCoinHistory.setOnClickListener(v -> onCoinHistoryClick(v));
        binding.btnClientCenter.setOnClickListener(v -> onClientCenterClick(v));
        binding.btnGift10.setOnClickListener(v -> onGift10Click(v));
        binding.btnGift50.setOnClickListener(v -> onGift50Click(v));
        binding.btnGift100.setOnClickListener(v -> onGift100Click(v));
        binding.btnCharge1000.setOnClickListener(v -> onCharge1000Click(v));
        binding.btnCharge5000.setOnClickListener(v -> onCharge5000Click(v));
        binding.btnCharge10000.setOnClickListener(v -> onCharge10000Click(v));
        binding.btnRefund.setOnClickListener(v -> onRefundClick(v));
        binding.btnGifticon.setOnClickListener(v -> onGifticonClick(v));
        binding.btnRefresh.setOnClickListener(v -> onRefreshClick(v));
        binding.btnFreesul.setOnClickListener(v -> onFreesulClick(v));

        // Charge cells are laid out two per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        binding.rvCoinCharge.setLayoutManager(layoutManager);
        // The removal matters only if initViews runs again on this instance; on the first run the
        // field is still null.
        if (itemDecoration != null) {

            binding.rvCoinCharge.removeItemDecoration(itemDecoration);
        }

        itemDecoration = new GridSpacingItemDecoration(ToastUtil.dpToPx(this, 3));
        binding.rvCoinCharge.addItemDecoration(itemDecoration);

        this.adapter = new CoinChargeAdapter(this, new ArrayList<ModelCoinChargeItem>(), binding.rvCoinCharge);
        adapter.itemClickListener = new CoinChargeAdapter.ItemClickListener() {

            @Override
            public void onItemClick(ModelCoinChargeItem item) {

                selectedItem = item;

                if (selectedItem == null) {

                    return;
                }

                // Taps made before any charge items have been inserted find no billing manager and
                // are ignored.
                if (billingManager == null) {

                    return;
                }
                else {

                    String skuId = selectedItem.getInapp();
                    // The tapped item's in-app id is launched as a product of type inapp, handed
                    // to the manager through runWhenReady.
                    LaunchPurchaseFlowTask task = new LaunchPurchaseFlowTask(billingManager, skuId, "inapp");
                    billingManager.runWhenReady(task);

                }
            }
        };
        binding.rvCoinCharge.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {

        finish();
    }

    //region 구글 결제시스팀 지원 메소드들
    @Override
    public void onDestroy() {

        // super.onDestroy runs first. The billing client is ended only if it exists and reports
        // ready, and the field is cleared afterwards.
        super.onDestroy();

        //구글 결제 파기
        if(billingManager != null)
        {
            Log.d("BillingManager", "Destroying the manager.");
            if (billingManager.billingClient != null && billingManager.billingClient.isReady()) {

                billingManager.billingClient.endConnection();
                billingManager.billingClient = null;
            }
        }

    }
    //endregion

    @Override
    public void onResume() {

        super.onResume();

        // Balances are refreshed on every resume, including the return from the history, refund
        // and gifticon screens opened from here.
        viewModel.refreshBalances();
    }
}
