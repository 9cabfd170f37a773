/*
 * Gives view models a shared load-state LiveData, a context set by init, and a subscription
 * container that onCleared empties. Network calls added through addDisposable therefore end with
 * the view model, and loadBaseModel uses all three to send the stored coordinates.
 */
package kr.syvanor.meetingtalk.app;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.content.Context;

import kr.syvanor.meetingtalk.data.DataRepository;
import kr.syvanor.meetingtalk.data.RepositoryProvider;
import kr.syvanor.meetingtalk.data.model.BaseModel;
import kr.syvanor.meetingtalk.data.remote.ApiObserver;

/**
 * Base view model holding a load state and a container for subscriptions that is emptied when onCleared()
 * runs.
 */
public class BaseViewModel extends ViewModel {

	public enum LoadState {
		NONE,
		LOADING,
		MORE_LOADING,
		ERROR,
		COMPLETE
	}

	public Context context;
	public MutableLiveData<LoadState> state = new MutableLiveData<>();

	private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

	@Override
	public final void onCleared() {
		// dispose everything still held, unless already disposed
		disposables.clear();
		super.onCleared();
	}

	public final void addDisposable(io.reactivex.disposables.Disposable disposable) {
		disposables.add(disposable);
	}

	public void init(Context context) {
		this.context = context;
		// postValue delivers on the main thread later, so state.getValue() can still be null right
		// after init, and isLoading then returns false.
		state.postValue(LoadState.NONE);
	}

	public final boolean isLoading() {
		return state.getValue() == LoadState.LOADING ||
				state.getValue() == LoadState.MORE_LOADING;
	}


	public final void loadBaseModel() {
		// Reads the user id, push token and both coordinates from a repository built from context,
		// so init must have run first or context is null.
		DataRepository repository = RepositoryProvider.create(context);
		String id = repository.getUser().getId();
		String token = repository.getPushToken();
		double lo = repository.getLongitude();
		double la = repository.getLatitude();
		addDisposable(repository.updateCoordinates(id, token, la, lo)
				.subscribeWith(new ApiObserver<BaseModel>(context) {}));
	}
}
