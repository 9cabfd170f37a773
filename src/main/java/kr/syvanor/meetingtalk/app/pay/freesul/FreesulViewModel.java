/*
 * Holds the state behind these screens: the kinds and users lists, the paging flags, the
 * ModelFreesul info and the heart count. joinFreesul asks the server to join a kind, splits the
 * returned number into six digits for FreesulWinNumDialog, and updates the joined kind and the
 * hearts. loadUsers fetches one page of users for one of three list types and either appends to
 * users or replaces it. Results arrive in ApiObserver.onComplete, where state and value are the
 * observer's own fields, so the view model's state is reached as FreesulViewModel.this.state.
 */
package kr.syvanor.meetingtalk.app.pay.freesul;

import io.reactivex.Flowable;

import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.databinding.Observable;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;

import java.util.List;

import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.data.DataRepository;
import kr.syvanor.meetingtalk.data.RepositoryProvider;
import kr.syvanor.meetingtalk.data.model.BasePageListModel;
import kr.syvanor.meetingtalk.data.model.ModelFreesul;
import kr.syvanor.meetingtalk.data.model.ModelFreesul.ModelFreesulKind;
import kr.syvanor.meetingtalk.data.model.ModelFreesul.ModelFreesulUser;
import kr.syvanor.meetingtalk.data.model.ModelUser;
import kr.syvanor.meetingtalk.data.remote.ApiObserver;
import kr.syvanor.meetingtalk.data.remote.ServerException;

public class FreesulViewModel extends BaseViewModel {
    public ObservableList<ModelFreesulKind> kinds = new ObservableArrayList<>();
    public ObservableList<ModelFreesulUser> users = new ObservableArrayList<>();
    /**
     * Set once a loaded page is the last one or the server reports no pages; scroll listeners
     * check it before asking for more.
     */
    public ObservableBoolean lastPageReached = new ObservableBoolean(false);
    /**
     * The last page requested; a failed load-more rolls it back.
     */
    public ObservableInt page = new ObservableInt(1);

    public ObservableInt totalCount = new ObservableInt(-1); // no total yet: the first one loaded, even 1, is shown

    public MutableLiveData<ModelFreesul> freesul = new MutableLiveData<>();
    public ObservableField<Integer> heartCount = new ObservableField<>();

    @Override
    public final void init(Context context) {
        super.init(context);

        // The count starts from the stored user, whom the heart listener below writes back to.
        ModelUser user = RepositoryProvider.create(context).getUser();
        // heartCount gets this value before the callback is added, so this first set does not
        // write back to the stored user.
        heartCount.set(user.getHeart());
        
        // Mirrors every heartCount change onto the stored user, so set heartCount rather than the
        // user's hearts directly.
        heartCount.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                ModelUser user = RepositoryProvider.create(context).getUser();
                // Reads the user again on each change instead of keeping one copy.
                user.setHeart(heartCount.get());
                RepositoryProvider.create(context).setUser(user);
            }
        });
    }

    /**
     * kindIndex identifies the kind to the server; position is that kind's index in kinds and is
     * used to update it on success.
     */
    public final void joinFreesul(int kindIndex, int position) {
        state.setValue(LoadState.LOADING);
        DataRepository repository = RepositoryProvider.create(context);

        addDisposable(repository.fetchFreesulUserByIndex(repository.getUser().getId(), kindIndex).subscribeWith(new ApiObserver<ModelFreesulUser>(context, (byte) 0) {
            @Override
            public void onComplete() {
                super.onComplete();
                if (state == 1) {
                    FreesulViewModel.this.state.setValue(LoadState.COMPLETE);
                    ModelFreesulUser freesulUser = value;
                    // split the drawn number into its last six digits
                    int val = freesulUser.getGet_val();
                    int digit = 0;
                    int temp = val;
                    int[] winNums = new int[6];
                    // Worked example: 1234 fills winNums as [0,0,1,2,3,4]. A value of 0 leaves all
                    // six zeros, and digits beyond six are dropped, so 1234567 gives
                    // [2,3,4,5,6,7].
                    while (temp != 0 && digit < 6) {
                        winNums[5 - digit] = temp % 10;
                        temp /= 10;
                        digit++;
                    }

                    int heart = freesulUser.getSul_heart();
                    // The dialog's close action does nothing; the counts below are updated at
                    // once, not when the dialog closes.
                    FreesulWinNumDialog.show(FreesulViewModel.this.context, winNums, () -> {
                    }).show();

                    // position must still index the joined kind in kinds when the response
                    // arrives.
                    int cnt = kinds.get(position).getSul_join_cnt();
                    kinds.get(position).setSul_join_cnt(cnt + 1);
                    kinds.get(position).setGet_val(freesulUser.getGet_val());
                    // Subtracts the kind's listed sul_heart, not the response's. The heartCount
                    // callback then stores the new total on the user.
                    heartCount.set(heartCount.get() - kinds.get(position).getSul_heart());
                } else {
                    Throwable error = this.error;
                    if (error instanceof ServerException) {
                        ServerException exception = (ServerException) error;
                        // With an "already" result, the message text is parsed as the drawn number
                        // and shown the same way; Integer.parseInt throws if that text is not a
                        // decimal integer.
                        boolean isExisted = exception.result != null && exception.result.equals("already");
                        if (isExisted) {
                            int val = Integer.parseInt(exception.getMessage());
                            int digit = 0;
                            int temp = val;
                            int[] winNums = new int[6];
                            while (temp != 0 && digit < 6) {
                                winNums[5 - digit] = temp % 10;
                                temp /= 10;
                                digit++;
                            }

                            FreesulWinNumDialog.show(FreesulViewModel.this.context, winNums, () -> {
                                heartCount.set(heartCount.get() - 0);
                            }).show();
                        } else {
                            // Server errors with any other result, and errors that are not
                            // ServerException, go to showError.
                            showError(error);
                        }
                    } else {
                        showError(error);
                    }

                    // Reached for every failure, including the "already" case after its dialog is
                    // shown.
                    FreesulViewModel.this.state.setValue(LoadState.ERROR);
                }
            }
        }));
    }

    /**
     * type 0 lists the users of freesulKind and needs it non-null; type 1 lists users by page;
     * type 2 lists summaries. Any other type, or type 0 with a null kind, returns before any state
     * changes.
     */
    final void loadUsers(boolean loadMore, ModelFreesulKind freesulKind, int type) {
        DataRepository repository = RepositoryProvider.create(context);

        // A fresh load always asks for page 1; loading more asks for the page after the current
        // one, e.g. 3 after 2.
        int nextPage = loadMore ? page.get() + 1 : 1;
        Flowable observable =
                (type == 0 && freesulKind != null) ? repository.listFreesulUsers(repository.getUser().getId(), freesulKind.getSul_ind(), freesulKind.getSul_round(), nextPage) :
                        (type == 1) ? repository.listFreesulUsersPage(repository.getUser().getId(), nextPage) :
                                (type == 2) ? repository.listFreesulSummaries(repository.getUser().getId(), nextPage) :
                                        null;
        if (observable == null) return;

        if (!loadMore) {
            page.set(1);
            lastPageReached.set(false);
            state.setValue(LoadState.LOADING);
        }
        else {
            state.setValue(LoadState.MORE_LOADING);

            page.set(nextPage);

            // Appends the null placeholder that FreesulUserAdapter shows as a progress row; it is
            // taken off when the response arrives.
            users.add(null);
        }

        addDisposable((io.reactivex.disposables.Disposable) observable.subscribeWith(new ApiObserver<BasePageListModel<ModelFreesulUser>>(context) {
            @Override
            public void onComplete() {
                super.onComplete();
                if (state == 1) {
                    FreesulViewModel.this.state.setValue(LoadState.COMPLETE);
                    // page already holds the requested page here, so page 1 means a fresh load
                    // whose results replace the list.
                    if (page.get() == 1) {
                        users.clear();
                    }
                    else {
                        // On later pages the last entry, the placeholder, is dropped before the
                        // new entries are appended.
                        if (users.size() > 0)
                            users.remove(users.size() - 1);
                    }

                    List<ModelFreesulUser> list = value.list;
                    users.addAll(list);
                    int totalPage = value.getTotal_page();
                    totalCount.set(value.getTotal_count());

                    // Example: with total_page 3 the flag is set after page 3 loads; a total_page
                    // of 0 or less also stops further loads.
                    if (page.get() == totalPage || totalPage <= 0)
                        lastPageReached.set(true);

                } else {
                    if (loadMore) {
                        if (users.size() > 0 && users.get(users.size() - 1) == null)
                            users.remove(users.size() - 1);
                        // Rolls page back so the next load-more requests the same page again. A
                        // failed fresh load leaves users as they were.
                        page.set(page.get() - 1);
                    }
                    FreesulViewModel.this.state.setValue(LoadState.ERROR);
                }
            }
        }));
    }
}
