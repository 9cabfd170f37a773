/*
 * Holds the observable state for the photo screens: the user's heart count, the photo list,
 * another user's store list, profile and friend and block flags. init must run first, because it
 * sets heart from the stored user and registers the callback that saves every later heart change.
 * Each request method sets LOADING, calls the repository with the current user's id, registers the
 * subscription through addDisposable, and sets COMPLETE or ERROR when it finishes. The observer
 * classes in this package also update these same fields.
 */
package kr.syvanor.meetingtalk.app.photo;

import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.databinding.Observable;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.data.DataRepository;
import kr.syvanor.meetingtalk.data.RepositoryProvider;
import kr.syvanor.meetingtalk.data.model.BaseModel;
import kr.syvanor.meetingtalk.data.model.ModelPhoto;
import kr.syvanor.meetingtalk.data.model.ModelRelation;
import kr.syvanor.meetingtalk.data.model.ModelUser;
import kr.syvanor.meetingtalk.data.model.ModelUserOther;
import kr.syvanor.meetingtalk.data.remote.ApiObserver;
import kr.syvanor.meetingtalk.util.ToastUtil;

public class PhotoViewModel extends BaseViewModel {

    // 화면에서 사용하는 데이터 모델
    public ObservableField<Integer> heart = new ObservableField<>(0);  // 유저 하트 개수
    public ObservableField<Integer> photoHeart = new ObservableField<>(0);  // 사진 하트 개수
    public ObservableList<ModelPhoto> photos = new ObservableArrayList<>();  // 사진 목록
    public MutableLiveData<ArrayList<ModelPhoto>> storeList = new MutableLiveData<>();   // 유저 보관소 정보
    public MutableLiveData<ModelUserOther> user = new MutableLiveData<>();  // 유저 정보
    public ObservableBoolean friend = new ObservableBoolean();  // 친구 여부
    public ObservableBoolean blocked = new ObservableBoolean();  // 차단 여부
    /**
     * Stays at 9 until loadPhotos for the user's own account or a storage purchase sets it to the
     * list size.
     */
    public android.databinding.ObservableInt photoCount = new android.databinding.ObservableInt(9);  // 사진 개수

    @Override
    public final void init(@NonNull Context context) {
        super.init(context);

        final DataRepository repository = RepositoryProvider.create(this.context);

        // 데이터 모델 기본값을 지정하고 이벤트를 등록
        this.heart.set(repository.getUser().getHeart());  // 기본 값 지정

        // 하트 개수가 바뀌면 저장된 유저 정보에 반영
        this.heart.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observableFields, int i) {
                ModelUser user = repository.getUser();
                user.setHeart(heart.get().intValue());
                repository.setUser(user);
            }
        });
    }

    /**
     * 차단 추가 / 삭제
     *
     * @param toUserId 유저 아이디
     */
    public void toggleBlock(String toUserId) {
        state.setValue(LoadState.LOADING);

        final DataRepository repository = RepositoryProvider.create(this.context);
        final String userId = repository.getUser().getId();
        addDisposable(repository.toggleBlock(userId, toUserId).subscribeWith(new ApiObserver<ModelRelation>(context) {
            @Override
            public void onComplete() {
                super.onComplete();
                // Inside the anonymous observer, state is the observer's int field, so the
                // LiveData has to be reached through PhotoViewModel.this.state.
                if (state == 1) {
                    PhotoViewModel.this.state.setValue(LoadState.COMPLETE);
                    // Status 1 means now blocked, and that also clears friend; unblocking leaves
                    // friend as it was.
                    if (value.getStatus() == 1) {
                        blocked.set(true);
                        friend.set(false);
                        ToastUtil.showToast(PhotoViewModel.this.context, R.string.block_add_successfully);
                    } else {
                        blocked.set(false);
                        ToastUtil.showToast(PhotoViewModel.this.context, R.string.block_remove_successfully);
                    }

                } else {
                    PhotoViewModel.this.state.setValue(LoadState.ERROR);
                }
            }
        }));
    }

    /**
     * 사진 삭제
     *
     * @param photo         삭제할 사진 객체
     * @param isDeletePhoto 삭제한 자리를 빈 슬롯으로 채울지 여부
     */
    public void deletePhoto(final ModelPhoto photo, final boolean isDeletePhoto) {

        state.setValue(LoadState.LOADING);
        final DataRepository repository = RepositoryProvider.create(context);

        addDisposable(repository.deleteImage(repository.getUser().getId(), photo.getInd()).subscribeWith(new ApiObserver<BaseModel>(context) {
            @Override
            public void onComplete() {
                super.onComplete();
                if (state == 1) {
                    // Removes by equals on the given object; if it is not in the list, nothing is
                    // removed but the rest still runs.
                    photos.remove(photo);
                    // When true, an empty slot (store status 1, empty url, confirm 1) is added at
                    // the end, so the slot count stays the same.
                    if (isDeletePhoto) {
                        ModelPhoto temp = new ModelPhoto();
                        temp.setImg_store_status(1);
                        temp.setImg_url("");
                        temp.setImg_confirm(1);
                        photos.add(temp);

                    } else {
                        // Deleting the image that is the stored profile image clears the profile
                        // image on the saved user.
                        if (photo.getImg_url().equals(repository.getUser().getProfile_img())) {
                            ModelUser user = repository.getUser();
                            user.setProfile_img("");
                            repository.setUser(user);
                        }
                    }
                    PhotoViewModel.this.state.setValue(LoadState.COMPLETE);
                } else {
                    PhotoViewModel.this.state.setValue(LoadState.ERROR);
                }
            }
        }));
    }

    /**
     * 사진 정보 불러오기
     *
     * @param isMySelf 내 계정인지 여부
     */
    public void loadPhotos(final boolean isMySelf) {
        state.setValue(LoadState.LOADING);

        final DataRepository repository = RepositoryProvider.create(context);
        final String userId = repository.getUser().getId();

        // Cleared before the request, so the list stays empty while loading and after a failure.
        photos.clear();
        addDisposable(repository.listPhotos(userId, isMySelf).subscribeWith(new ApiObserver<ModelPhoto.ModelPhotoList>(context) {
            @Override
            public void onComplete() {
                super.onComplete();
                if (state == 1) {
                    PhotoViewModel.this.state.setValue(LoadState.COMPLETE);
                    List<ModelPhoto> list = value.getList();
                    // Only the user's own list is padded. For example, a store count of 6 with 4
                    // photos returned adds 2 empty slots, and photoCount becomes 6. If the server
                    // returns more photos than the count, nothing is added and photoCount takes
                    // the larger size.
                    if (isMySelf) {
                        int photo_cnt = repository.getUser().getImg_store_count();

                        if (list.size() < photo_cnt) {
                            int p = photo_cnt - list.size();  // 새롭게추가하는사진개수
                            for (int i = 0; i < p; i++) {
                                ModelPhoto temp = new ModelPhoto();
                                temp.setImg_store_status(1);
                                temp.setImg_url("");
                                temp.setImg_confirm(1);
                                list.add(temp);
                            }
                        }
                        photoCount.set(list.size());
                    }
                    // For another user's photos, photoCount keeps its previous value.
                    photos.addAll(list);
                } else {
                    PhotoViewModel.this.state.setValue(LoadState.ERROR);
                }
            }
        }));
    }
}
