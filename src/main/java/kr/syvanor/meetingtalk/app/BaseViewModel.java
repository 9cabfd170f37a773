package kr.syvanor.meetingtalk.app;

import android.arch.lifecycle.m;
import android.arch.lifecycle.r;
import android.content.Context;

import kr.syvanor.meetingtalk.data.DataRepository;
import kr.syvanor.meetingtalk.data.RepositoryProvider;
import kr.syvanor.meetingtalk.data.model.BaseModel;
import kr.syvanor.meetingtalk.data.remote.ApiObserver;

/**
 * Base view model holding a load state and a container for subscriptions that is emptied when a()
 * runs.
 */
public class BaseViewModel extends r {

	public enum LoadState {
		NONE,
		LOADING,
		MORE_LOADING,
		ERROR,
		COMPLETE
	}

	public Context context;
	public m<LoadState> state = new m<>();

	private a.a.b.a_2 disposables = new a.a.b.a_2();

	@Override
	public final void a() {
		// dispose everything still held, unless already disposed
		a.a.b.a_2 disposables = this.disposables;
		clear:
		{
			// Cheap read without the lock; b is read again under the lock because another thread
			// may change it in between.
			if (!disposables.b) {
				a.a.e.i.d<a.a.b.b_2> resources;
				synchronized (disposables) {
					if (disposables.b) {
						break clear;
					}
					// The container is detached under the lock so it is handed on only once, and
					// the call below runs without holding the lock.
					resources = disposables.a_5;
					disposables.a_5 = null;
				}
				a.a.b.a_2.a(resources);
			}
		}
		super.a();
	}

	public final void addDisposable(a.a.b.b_2 disposable) {
		disposables.a(disposable);
	}

	/**
	 * State starts at NONE, so isLoading is false until LOADING or MORE_LOADING is set.
	 */
	public void init(Context context) {
		this.context = context;
		state.a(LoadState.NONE);
	}

	public final boolean isLoading() {
		return state.a() == LoadState.LOADING ||
				state.a() == LoadState.MORE_LOADING;
	}


	public final void loadBaseModel() {
		DataRepository repository = RepositoryProvider.create(context);
		// Needs init to have set context; a null user here throws NullPointerException.
		int id = repository.getUser().getId();
		String token = repository.getToken();
		double lo = repository.getLongitude();
		double la = repository.getLatitude();
		addDisposable(repository.updateCoordinates(id, token, lo, la)
				.c(new ApiObserver<BaseModel>(context) {}));
	}
}
