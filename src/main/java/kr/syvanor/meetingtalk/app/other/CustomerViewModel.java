/*
 * Holds the state shared by the customer-center screens and their response observers: notice and
 * event lists that the list observers fill, and the photos uploaded for a report.
 */
package kr.syvanor.meetingtalk.app.other;

import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;

import java.util.ArrayList;

import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.data.model.ModelEvent;
import kr.syvanor.meetingtalk.data.model.ModelNotice;
import kr.syvanor.meetingtalk.data.model.ModelPhoto;

public class CustomerViewModel extends BaseViewModel {

    public ObservableList<ModelNotice> notices = new ObservableArrayList<>();
    public ObservableList<ModelEvent> events = new ObservableArrayList<>();
    public MutableLiveData<ArrayList<ModelPhoto.UploadResult>> uploadedPhotos = new MutableLiveData<>();

    @Override
    public final void init(Context c) {
        super.init(c);

        // uploadedPhotos starts as an empty list, so ReportActivity and ReportPhotoObserver can
        // call size() and add() on getValue() without a null check, provided init has run first.
        uploadedPhotos.setValue(new ArrayList<>());
    }
}
