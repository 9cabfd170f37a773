/*
 * Holds the state for the wallet screens: point and heart balances, coin charge items, gifticons
 * and their categories, paged coin and heart histories, purchase flags and refund info. Both
 * balances start from the repository's stored user in init. After init, each change to either
 * balance is written back to that user, so the observers in this package only need to set the
 * observable. History loaders fetch one page at a time and keep a trailing null entry while a
 * further page loads. Exchange methods call the server and, on success, adjust both balances
 * locally.
 */
package kr.syvanor.meetingtalk.app.pay;

import android.content.Context;
import android.databinding.Observable;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;

import com.android.billingclient.api.Purchase;

import java.util.List;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.data.DataRepository;
import kr.syvanor.meetingtalk.data.RepositoryProvider;
import kr.syvanor.meetingtalk.data.model.BaseModel;
import kr.syvanor.meetingtalk.data.model.BasePageListModel;
import kr.syvanor.meetingtalk.data.model.ModelCoinChargeItem;
import kr.syvanor.meetingtalk.data.model.ModelCoinHistory;
import kr.syvanor.meetingtalk.data.model.ModelGifticon;
import kr.syvanor.meetingtalk.data.model.ModelHeartHistory;
import kr.syvanor.meetingtalk.data.model.ModelRefundInfo;
import kr.syvanor.meetingtalk.data.model.ModelUser;
import kr.syvanor.meetingtalk.data.remote.ApiObserver;
import kr.syvanor.meetingtalk.data.remote.ServerException;
import kr.syvanor.meetingtalk.util.ToastUtil;

public class PayViewModel extends BaseViewModel {

    /**
     * Other code unboxes get() for arithmetic, so init must have set this from the stored user
     * before any observer adds to or subtracts from it.
     */
    public ObservableField<Integer> pointBalance = new ObservableField<>();
    public ObservableField<Integer> heartBalance = new ObservableField<>();

    public ObservableList<ModelCoinChargeItem> coinChargeItems = new ObservableArrayList<>();

    public ObservableList<ModelGifticon> gifticons = new ObservableArrayList<>();
    public ObservableList<ModelGifticon.ModelGifticonCategory> gifticonCategories = new ObservableArrayList<>();

    public ObservableList<ModelCoinHistory> coinHistory = new ObservableArrayList<>();
    /**
     * Set true once the last page is loaded or the server gives no page count. A fresh (not more)
     * load resets it.
     */
    public ObservableBoolean coinHistoryEnd = new ObservableBoolean(false);
    /**
     * 1-based page of the latest coin history request. It is advanced before a more request and
     * stepped back if that request fails.
     */
    public ObservableInt coinHistoryPage = new ObservableInt(1);

    public ObservableList<ModelHeartHistory> heartHistory = new ObservableArrayList<>();
    /**
     * Heart-history counterpart of coinHistoryEnd, with the same rules.
     */
    public ObservableBoolean heartHistoryEnd = new ObservableBoolean(false);
    public ObservableInt heartHistoryPage = new ObservableInt(1);

    /**
     * Written by GifticonPurchaseObserver: true after a successful purchase, false after any
     * failure.
     */
    public ObservableBoolean gifticonPurchased = new ObservableBoolean(false);
    public ObservableBoolean pointPurchased = new ObservableBoolean(false);

    /**
     * Filled by RefundInfoObserver with the server's refund details.
     */
    public android.arch.lifecycle.MutableLiveData<ModelRefundInfo> refundInfo = new android.arch.lifecycle.MutableLiveData<>();

    //결재 결과
    public android.arch.lifecycle.MutableLiveData<Purchase> purchaseResult = new android.arch.lifecycle.MutableLiveData<>();

    //결재 요청 중
    boolean isRequesting = false;

    @Override
    public final void init(Context context) {
        super.init(context);
        // Reset on each init. PurchaseObserver also clears it when its reply completes.
        isRequesting = false;
        DataRepository repository = RepositoryProvider.create(this.context);
        ModelUser user = repository.getUser();
        // The initial values are set before the callbacks below are added, so loading them does
        // not write the user back.
        pointBalance.set(user.getPoint());
        heartBalance.set(user.getHeart());

        // Each point change rereads the stored user, copies the new value in and saves it. This
        // keeps the repository in step with changes made by the observers in this package.
        pointBalance.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                ModelUser user = repository.getUser();
                user.setPoint(PayViewModel.this.pointBalance.get());
                repository.setUser(user);
            }
        });

        // The same write-back, for hearts.
        heartBalance.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                ModelUser user = repository.getUser();
                user.setHeart(PayViewModel.this.heartBalance.get());
                repository.setUser(user);
            }
        });
    }

    //하트 내역
    public void loadHeartHistory(boolean more) {
        // Fetches one page of heart history. A fresh load (more false) restarts at page 1. A more
        // load increases the page and appends a null entry that stays at the end of the list until
        // the reply removes it. For example, after page 2 of 3, a more call requests page 3.
        state.setValue(LoadState.LOADING);
        DataRepository repository = RepositoryProvider.create(context);
        if (!more) {
            heartHistoryPage.set(1);
            heartHistoryEnd.set(false);
            state.setValue(LoadState.LOADING);
        } else {
            state.setValue(LoadState.MORE_LOADING);
            heartHistoryPage.set(heartHistoryPage.get() + 1);
            heartHistory.add(null);
        }

        addDisposable(repository.listHeartHistory(repository.getUser().getId(), heartHistoryPage.get())
                .subscribeWith(new ApiObserver<BasePageListModel<ModelHeartHistory>>(context) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (state == 1) {
                            PayViewModel.this.state.setValue(LoadState.COMPLETE);
                            // Page 1 replaces the whole list. Later pages first drop the trailing
                            // null added by the more load, then append.
                            if (heartHistoryPage.get() == 1) {
                                heartHistory.clear();
                            } else {
                                if (heartHistory.size() > 0) {
                                    heartHistory.remove(heartHistory.size() - 1);
                                }
                            }
                            List<ModelHeartHistory> list = value.list;
                            heartHistory.addAll(list);

                            int totalPage = value.total_page;
                            // Paging ends when the page just loaded is the last one or the server
                            // gives no page count. For example, page 3 with total_page 3 sets
                            // heartHistoryEnd.
                            if (heartHistoryPage.get() == totalPage || totalPage <= 0) {
                                heartHistoryEnd.set(true);
                            }

                        } else {
                            // A failed more load removes the null entry and steps the page back,
                            // so the next more call asks for the same page again. A failed first
                            // page leaves the list as it was.
                            if (heartHistoryPage.get() > 1) {
                                if (heartHistory.size() > 0) {
                                    heartHistory.remove(heartHistory.size() - 1);
                                }
                                heartHistoryPage.set(heartHistoryPage.get() - 1);
                            }
                            PayViewModel.this.state.setValue(LoadState.ERROR);
                        }
                    }
                }));
    }

    //코인 내역
    public void loadCoinHistory(boolean more) {
        // Coin history uses the same paging as heart history: fresh loads restart at page 1, and
        // more loads increase the page and append a null entry.
        DataRepository repository = RepositoryProvider.create(context);
        if (!more) {
            coinHistoryPage.set(1);
            coinHistoryEnd.set(false);
            state.setValue(LoadState.LOADING);
        } else {
            state.setValue(LoadState.MORE_LOADING);
            coinHistoryPage.set(coinHistoryPage.get() + 1);
            coinHistory.add(null);
        }
        addDisposable(repository.listCoinHistory(repository.getUser().getId(), coinHistoryPage.get())
                .subscribeWith(new ApiObserver<BasePageListModel<ModelCoinHistory>>(context) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (state == 1) {
                            PayViewModel.this.state.setValue(LoadState.COMPLETE);
                            // Page 1 replaces the list. Later pages drop the trailing null first.
                            if (coinHistoryPage.get() == 1) {
                                coinHistory.clear();
                            } else {
                                if (coinHistory.size() > 0) {
                                    coinHistory.remove(coinHistory.size() - 1);
                                }
                            }
                            List<ModelCoinHistory> list = value.list;
                            coinHistory.addAll(list);

                            int totalPage = value.total_page;
                            // With total_page 0, paging ends after the first page.
                            if (coinHistoryPage.get() == totalPage || totalPage <= 0) {
                                coinHistoryEnd.set(true);
                            }

                        } else {
                            // A failure rolls back a more load: the trailing null is removed and
                            // the page is decremented.
                            if (coinHistoryPage.get() > 1) {
                                if (coinHistory.size() > 0) {
                                    coinHistory.remove(coinHistory.size() - 1);
                                }
                                coinHistoryPage.set(coinHistoryPage.get() - 1);
                            }
                            PayViewModel.this.state.setValue(LoadState.ERROR);
                        }
                    }
                }));
    }

    public void refreshBalances() {
        // Reloads both balances from the stored user. Through the init callbacks, the values are
        // then written back to that same user.
        ModelUser user = RepositoryProvider.create(context).getUser();
        pointBalance.set(user.getPoint());
        heartBalance.set(user.getHeart());
    }

    /**
     * Converts amount hearts into coins on the server. On success the local balances move at 100
     * hearts per coin, and integer division drops any remainder on the coin side: amount 250 adds
     * 2 points and removes 250 hearts.
     */
    public void exchangeHeartForCoin(int amount) {
        state.setValue(LoadState.LOADING);
        DataRepository repository = RepositoryProvider.create(context);
        String userId = repository.getUser().getId();
        addDisposable(repository.exchangeHeartForCoin(userId, amount)
                .subscribeWith(new ApiObserver<BaseModel>(context, (byte) 0) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (state == 1) {
                            pointBalance.set(pointBalance.get() + amount / 100);
                            heartBalance.set(heartBalance.get() - amount);
                            PayViewModel.this.state.setValue(LoadState.COMPLETE);
                            ToastUtil.showToast(context, R.string.toast_msg_convert_success);
                        } else {
                            // A server err_need_heart gets its own toast. Any other error goes to
                            // showError.
                            if (error instanceof ServerException && ServerException.ErrorCode.fromName(((ServerException) error).getMessage()) == ServerException.ErrorCode.err_need_heart) {
                                ToastUtil.showToast(context, R.string.toast_msg_less_heart);
                            } else {
                                showError(error);
                            }
                            PayViewModel.this.state.setValue(LoadState.ERROR);
                        }
                    }
                }));
    }

    /**
     * Converts amount coins into hearts at 100 hearts per coin. Once the server accepts, amount 3
     * removes 3 points and adds 300 hearts.
     */
    public void exchangeCoinForHeart(int amount) {
        state.setValue(LoadState.LOADING);
        DataRepository repository = RepositoryProvider.create(context);
        String userId = repository.getUser().getId();
        addDisposable(repository.exchangeCoinForHeart(userId, amount)
                .subscribeWith(new ApiObserver<BaseModel>(context, (byte) 0) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (state == 1) {
                            pointBalance.set(pointBalance.get() - amount);
                            heartBalance.set(heartBalance.get() + amount * 100);
                            PayViewModel.this.state.setValue(LoadState.COMPLETE);
                            ToastUtil.showToast(context, R.string.toast_msg_convert_success);
                        } else {
                            // A point shortage (err_need_point) shows the coin shortage toast.
                            // Other errors go through showError.
                            if (error instanceof ServerException && ServerException.ErrorCode.fromName(((ServerException) error).getMessage()) == ServerException.ErrorCode.err_need_point) {
                                ToastUtil.showToast(context, R.string.coin_shortage_error);
                            } else {
                                showError(error);
                            }
                            PayViewModel.this.state.setValue(LoadState.ERROR);
                        }
                    }
               }));
    }
}
