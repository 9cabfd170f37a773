/*
 * Connects the profile-edit layout to a UserViewModel in both directions. executeBindings reads
 * the model's observable fields into the nickname field, hint text, status icon, sex labels and
 * the age and subject spinners; four inverse listeners write edits back into the model; and three
 * PositionClickListeners route clicks into onClick by source id. A single dirtyFlags word, set
 * under the lock by onFieldChange, setViewModel and invalidateAll and cleared by executeBindings,
 * decides which of those reads and writes run. The submit path validates the form and sends the
 * profile update through the repository.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.app.user.UserBindingAdapters;
import kr.syvanor.meetingtalk.app.user.UserViewModel;
import kr.syvanor.meetingtalk.app.user.ProfileEditObserver;
import kr.syvanor.meetingtalk.click.PositionClickListener;
import kr.syvanor.meetingtalk.data.DataRepository;
import kr.syvanor.meetingtalk.data.RepositoryProvider;
import kr.syvanor.meetingtalk.data.model.ModelUser;
import kr.syvanor.meetingtalk.util.ToastUtil;

public final class UserProfileBinding extends UserProfileBindingBase implements PositionClickListener.Callback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views with ids take slots 12 to 16; slots 0 to 11 hold the bound views the private
        // constructor casts individually.
        sViewsWithIds.put(R.id.rl_top_bar, 12);
        sViewsWithIds.put(R.id.iv_back, 13);
        sViewsWithIds.put(R.id.tv_title, 14);
        sViewsWithIds.put(R.id.ll_content, 15);
        sViewsWithIds.put(R.id.iv_photo, 16);
    }

    private final LinearLayout rootLayout;
    private final CardView cardView;
    private final Button btnSubmit;
    private final Button btnCancel;
    private final LinearLayout contentLayout;
    private final ImageView statusIcon;
    private final TextView nicknameError;
    /**
     * Each listener carries its source id back to onClick: submit is 3, check is 2 and cancel is
     * 1; they are attached to btnSubmit, cardView and btnCancel respectively.
     */
    private final View.OnClickListener submitClickListener;
    private final View.OnClickListener checkClickListener;
    private final View.OnClickListener cancelClickListener;
    // two-way binding: edited nickname -> viewModel.nickname
    private android.databinding.InverseBindingListener nicknameListener = new android.databinding.InverseBindingListener() {
        @Override
        public final void onChange() {
            // Reads the field's current text; when no model or no nickname field exists the edit
            // is dropped rather than stored.
            String text = android.databinding.adapters.TextViewBindingAdapter.getTextString(UserProfileBinding.this.editText);
            UserViewModel viewModel = UserProfileBinding.this.userViewModel;
            if (viewModel != null) {
                android.databinding.ObservableField<String> viewModelNickname = viewModel.nickname;
                if (viewModelNickname != null) {
                    viewModelNickname.set(text);
                }
            }
        }
    };
    // two-way binding: text of nicknameError -> viewModel.hint
    private android.databinding.InverseBindingListener hintListener = new android.databinding.InverseBindingListener() {
        @Override
        public final void onChange() {
            // Text set on nicknameError by executeBindings can also reach this listener through
            // the watcher, writing the same value back into hint.
            String text = android.databinding.adapters.TextViewBindingAdapter.getTextString(UserProfileBinding.this.nicknameError);
            UserViewModel viewModel = UserProfileBinding.this.userViewModel;
            if (viewModel != null) {
                android.databinding.ObservableField<String> viewModelHint = viewModel.hint;
                if (viewModelHint != null) {
                    viewModelHint.set(text);
                }
            }
        }
    };
    // two-way binding: selected position of spinnerFirst -> viewModel.age
    private android.databinding.InverseBindingListener ageSpinnerListener = new android.databinding.InverseBindingListener() {
        @Override
        public final void onChange() {
            // Stores the raw spinner position, with 0 meaning nothing chosen; the submit path
            // turns position p into age p + 19.
            int selectedItemPosition = UserProfileBinding.this.spinnerFirst.getSelectedItemPosition();
            UserViewModel viewModel = UserProfileBinding.this.userViewModel;
            if (viewModel != null) {
                android.databinding.ObservableField<Integer> viewModelAge = viewModel.age;
                if (viewModelAge != null) {
                    viewModelAge.set(Integer.valueOf(selectedItemPosition));
                }
            }
        }
    };
    // two-way binding: selected position of spinnerSecond -> viewModel.subjectIndex
    private android.databinding.InverseBindingListener subjectSpinnerListener = new android.databinding.InverseBindingListener() {
        @Override
        public final void onChange() {
            // The stored position also indexes viewModel.subjects when the profile is submitted,
            // so it must stay in step with the items shown in spinnerSecond.
            int selectedItemPosition = UserProfileBinding.this.spinnerSecond.getSelectedItemPosition();
            UserViewModel viewModel = UserProfileBinding.this.userViewModel;
            if (viewModel != null) {
                android.databinding.ObservableField<Integer> viewModelSubjectIndex = viewModel.subjectIndex;
                if (viewModelSubjectIndex != null) {
                    viewModelSubjectIndex.set(Integer.valueOf(selectedItemPosition));
                }
            }
        }
    };

    /**
     * One bit per source: 0x1 nickname, 0x2 hint, 0x4 sex, 0x8 subjects, 0x10 nicknameAvailable,
     * 0x20 age, 0x40 subjectIndex, 0x80 the viewModel variable and 0x100 a full invalidation;
     * invalidateAll replaces the initial value with 0x100 before the constructor ends.
     */
    private long dirtyFlags = -1L;
    public UserProfileBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 17 slots: the root at 0, bound views at 1 to 11 and the id'd views at 12 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private UserProfileBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order, not slot order; views the base does
        // not take (slots 0, 2, 3, 4, 5, 10 and 11) are kept in this class's own fields below.
        super(bindingComponent, root
                , (EditText) bindings[1]
                , (ImageView) bindings[13]
                , (ImageView) bindings[16]
                , (LinearLayout) bindings[15]
                , (RelativeLayout) bindings[12]
                , (Spinner) bindings[6]
                , (Spinner) bindings[9]
                , (TextView) bindings[8]
                , (TextView) bindings[7]
                , (TextView) bindings[14]
                );
                this.editText.setTag(null);
                this.rootLayout = (LinearLayout) bindings[0];
                this.rootLayout.setTag(null);
                this.cardView = (CardView) bindings[10];
                this.cardView.setTag(null);
                this.btnSubmit = (Button) bindings[11];
                this.btnSubmit.setTag(null);
                this.btnCancel = (Button) bindings[2];
                this.btnCancel.setTag(null);
                this.contentLayout = (LinearLayout) bindings[3];
                this.contentLayout.setTag(null);
                this.statusIcon = (ImageView) bindings[4];
                this.statusIcon.setTag(null);
                this.nicknameError = (TextView) bindings[5];
                this.nicknameError.setTag(null);
                this.spinnerFirst.setTag(null);
                this.spinnerSecond.setTag(null);
                this.textFirst.setTag(null);
                this.textSecond.setTag(null);
                setRootTag(root);
                // listeners
                this.submitClickListener = new PositionClickListener(this, 3);
                this.checkClickListener = new PositionClickListener(this, 2);
                this.cancelClickListener = new PositionClickListener(this, 1);
                // Sets 0x100 so the first executeBindings attaches all listeners and reads every
                // field, all null until a model is set.
                invalidateAll();
    }

    // fieldId 0 means the whole observable changed
    private boolean updateViewModelNickname(int fieldId) {
        // Any other id is reported as unhandled; 0 ORs in bit 0x1 under the lock so the next
        // executeBindings re-reads the nickname.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for hint with bit 0x2; each handler below follows it with the next bit.
     */
    private boolean updateViewModelHint(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean updateViewModelSex(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean updateViewModelSubjects(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean updateViewModelNicknameAvailable(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean updateViewModelAge(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean updateViewModelSubjectIndex(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void onClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            // Source 1 comes from btnCancel and asks the model to run its nickname check with
            // false.
            case 1: {
                // userViewModel != null
                boolean userViewModelJavaLangObjectNull = false;
                userViewModelJavaLangObjectNull = (userViewModel) != (null);
                if (userViewModelJavaLangObjectNull) {
                    userViewModel.checkNickname(false);
                }
                break;
            }
            // Source 2 comes from cardView and hands the click to the model's photo handler.
            case 2: {
                // userViewModel != null
                boolean userViewModelJavaLangObjectNull = false;
                userViewModelJavaLangObjectNull = (userViewModel) != (null);
                if (userViewModelJavaLangObjectNull) {
                    userViewModel.onPhotoClick();
                    return;
                }
                break;
            }
            // Source 3 comes from btnSubmit: it validates the form in a fixed order and stops at
            // the first failure with a toast, so only a fully valid form reaches the repository.
            case 3: {
                // userViewModel != null
                boolean userViewModelJavaLangObjectNull = false;
                UserViewModel viewModel = userViewModel;
                userViewModelJavaLangObjectNull = (viewModel) != (null);
                if (userViewModelJavaLangObjectNull) {
                    // The keyboard is hidden before any check, so it goes away even when
                    // validation fails.
                    if (viewModel.view != null) {
                        viewModel.view.hideKeyboard();
                    }
                    DataRepository repository = RepositoryProvider.create(viewModel.context);
                    String nickname = viewModel.nickname.get();
                    if (viewModel.nickname.get() == null) {
                        ToastUtil.show(viewModel.context, R.string.nickname_hint1);
                        return;
                    }
                    // Lengths 3 to 6 inclusive pass; a 7-character name, for instance, skips this
                    // block and gets the length-limit toast below.
                    if (viewModel.nickname.get().length() >= 3 && viewModel.nickname.get().length() <= 6) {
                        // a changed nickname has to pass the duplicate check first
                        if (!nickname.equals(repository.getUser().getNickname())) {
                            // While needDuplicateCheck is set, the submit stops here, before
                            // nicknameAvailable is even read.
                            if (viewModel.needDuplicateCheck.get()) {
                                ToastUtil.show(viewModel.context, R.string.need_check_duplicate);
                                return;
                            }
                            if (!viewModel.nicknameAvailable.get().booleanValue()) {
                                ToastUtil.show(viewModel.context, R.string.nickname_error_already_used);
                                return;
                            }
                        }
                        // Sex, age and subject are checked after the nickname, each rejecting its
                        // unset value: a null sex, or position 0 for either spinner.
                        if (viewModel.sex.get() == null) {
                            ToastUtil.show(viewModel.context, R.string.sex_hint);
                            return;
                        }
                        if (viewModel.age.get().intValue() == 0) {
                            ToastUtil.show(viewModel.context, R.string.age_hint);
                            return;
                        }
                        if (viewModel.subjectIndex.get().intValue() == 0) {
                            ToastUtil.show(viewModel.context, R.string.talk_subject_hint);
                            return;
                        }
                        // The loading state is set only once every check has passed, just before
                        // the request is built.
                        viewModel.state.setValue(BaseViewModel.LoadState.LOADING);
                        // subjectIndex is the spinner position, used directly as the list index;
                        // index 0 cannot reach this line.
                        String subject = viewModel.subjects.get(viewModel.subjectIndex.get().intValue());
                        // spinner position 1 corresponds to age 20
                        int age = viewModel.age.get().intValue() + 20 - 1;
                        // A missing photo, or one with a non-positive index, sends 0.
                        int imageIndex = viewModel.photo != null && viewModel.photo.getImg_ind() > 0 ? viewModel.photo.getImg_ind() : 0;
                        // The subscription is added to the model's disposables, and
                        // ProfileEditObserver receives the sent subject, nickname and age to
                        // handle the response.
                        viewModel.addDisposable(repository.updateProfile(repository.getUser().getId(), subject, nickname, age, imageIndex)
                                .subscribeWith(new ProfileEditObserver(viewModel, viewModel.context, repository, subject, nickname, age)));
                        return;
                    }
                    // Reached only when the nickname is outside 3 to 6 characters.
                    ToastUtil.show(viewModel.context, R.string.nickname_error_length_limit);
                    return;
                }
                break;
            }
        }
    }

    @Override
    public void setViewModel(UserViewModel viewModel) {
        this.userViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        // Notifies observers of this binding that viewModel changed, then schedules
        // executeBindings.
        notifyPropertyChanged(kr.syvanor.meetingtalk.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, 0 for nickname
        // through 6 for subjectIndex; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return updateViewModelNickname(fieldId);
            case 1 :
                return updateViewModelHint(fieldId);
            case 2 :
                return updateViewModelSex(fieldId);
            case 3 :
                return updateViewModelSubjects(fieldId);
            case 4 :
                return updateViewModelNicknameAvailable(fieldId);
            case 5 :
                return updateViewModelAge(fieldId);
            case 6 :
                return updateViewModelSubjectIndex(fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so changes arriving during the view
        // updates set fresh bits and trigger another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelHintEmpty = false;
        int viewModelHintJavaLangStringEmpty = 0;
        String viewModelNickname = null;
        String viewModelHint = null;
        UserViewModel viewModel = userViewModel;
        Drawable statusIconIcDuplicateSuccessDrawableStatusIconIcDuplicateErrorDraw = null;
        android.databinding.ObservableList<String> viewModelSubjects = null;
        boolean viewModelSexWoman = false;
        boolean viewModelSexMan = false;
        int viewModelAge = 0;
        int viewModelSubjectIndex = 0;
        boolean viewModelNicknameAvailable = false;
        ModelUser.UserSex viewModelSex = null;

        // 0x1ff covers all nine bits; when none is set, no value is read and every view write
        // below is skipped.
        if ((dirtyFlags & 0x1ffL) != 0) {
                // Each read block runs for its own bit, a new model (0x80) or a full invalidation
                // (0x100); for the nickname, 0x181 = 0x100 | 0x80 | 0x1.
                if ((dirtyFlags & 0x181L) != 0) {

                        // read viewModel.nickname.get()
                        android.databinding.ObservableField<String> viewModelNicknameField = viewModel != null ? viewModel.nickname : null;

                        // Registering under slot 0 makes later changes to this field arrive in
                        // onFieldChange as localFieldId 0; a null field removes the registration.
                        updateRegistration(0, viewModelNicknameField);

                        viewModelNickname = viewModelNicknameField != null ? viewModelNicknameField.get() : null;
                }
                if ((dirtyFlags & 0x182L) != 0) {

                        // read viewModel.hint.get()
                        android.databinding.ObservableField<String> viewModelHintField = viewModel != null ? viewModel.hint : null;

                        updateRegistration(1, viewModelHintField);

                        // A null hint counts as not empty below, so hint "" yields View.GONE for
                        // contentLayout while a null hint yields View.VISIBLE.
                        viewModelHint = viewModelHintField != null ? viewModelHintField.get() : null;

                        // read viewModel.hint.empty
                        viewModelHintEmpty = (viewModelHint) != null ? viewModelHint.isEmpty() : false;
                    if((dirtyFlags & 0x182L) != 0) {
                        if(viewModelHintEmpty) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }

                        // read viewModel.hint.empty ? View.GONE : View.VISIBLE
                        viewModelHintJavaLangStringEmpty = ((viewModelHintEmpty) ? (View.GONE) : (View.VISIBLE));
                }
                if ((dirtyFlags & 0x184L) != 0) {

                        // read viewModel.sex
                        android.databinding.ObservableField<ModelUser.UserSex> viewModelSexField = viewModel != null ? viewModel.sex : null;

                        updateRegistration(2, viewModelSexField);

                        // Both comparisons below are false for a null sex, so neither label ends
                        // up selected.
                        viewModelSex = viewModelSexField != null ? viewModelSexField.get() : null;

                        // read viewModel.sex == UserSex.woman
                        viewModelSexWoman = (viewModelSex) == (ModelUser.UserSex.woman);
                        // read viewModel.sex == UserSex.man
                        viewModelSexMan = (viewModelSex) == (ModelUser.UserSex.man);
                    if((dirtyFlags & 0x184L) != 0) {
                        if(viewModelSexWoman) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }
                    if((dirtyFlags & 0x184L) != 0) {
                        if(viewModelSexMan) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }
                }
                if ((dirtyFlags & 0x188L) != 0) {

                        // read viewModel.subjects
                        viewModelSubjects = viewModel != null ? viewModel.subjects : null;

                        // Observing the list itself means any change to subjects sets bit 0x8 and
                        // refills spinnerSecond's items.
                        updateRegistration(3, viewModelSubjects);
                }
                if ((dirtyFlags & 0x190L) != 0) {

                        // read viewModel.nicknameAvailable.get()
                        android.databinding.ObservableField<Boolean> viewModelNicknameAvailableField = viewModel != null ? viewModel.nicknameAvailable : null;

                        updateRegistration(4, viewModelNicknameAvailableField);

                        // safeUnbox turns a null value into false, so after the inversion below a
                        // missing value is treated as unavailable and shows the exclamation icon.
                        viewModelNicknameAvailable = ViewDataBinding.safeUnbox(viewModelNicknameAvailableField != null ? viewModelNicknameAvailableField.get() : null);

                        // read !(viewModel.nicknameAvailable.get())
                        viewModelNicknameAvailable = !(viewModelNicknameAvailable);
                    if((dirtyFlags & 0x190L) != 0) {
                        if(viewModelNicknameAvailable) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }

                        // read (!(viewModel.nicknameAvailable.get())) ? @drawable/ic_exclamation : @drawable/ic_success_mark
                        statusIconIcDuplicateSuccessDrawableStatusIconIcDuplicateErrorDraw = ((viewModelNicknameAvailable) ? (getDrawableFromResource(statusIcon, R.drawable.ic_exclamation)) : (getDrawableFromResource(statusIcon, R.drawable.ic_success_mark)));
                }
                if ((dirtyFlags & 0x1a0L) != 0) {

                        // read viewModel.age
                        android.databinding.ObservableField<Integer> viewModelAgeField = viewModel != null ? viewModel.age : null;

                        updateRegistration(5, viewModelAgeField);

                        // A null age becomes 0 through safeUnbox, which selects the first spinner
                        // position.
                        viewModelAge = ViewDataBinding.safeUnbox(viewModelAgeField != null ? viewModelAgeField.get() : null);
                }
                if ((dirtyFlags & 0x1c0L) != 0) {

                        // read viewModel.subjectIndex
                        android.databinding.ObservableField<Integer> viewModelSubjectIndexField = viewModel != null ? viewModel.subjectIndex : null;

                        updateRegistration(6, viewModelSubjectIndexField);

                        viewModelSubjectIndex = ViewDataBinding.safeUnbox(viewModelSubjectIndexField != null ? viewModelSubjectIndexField.get() : null);
                }
        }

        if ((dirtyFlags & 0x181L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.editText, viewModelNickname);
        }
        // Listeners and watchers are attached only on a full invalidation, which the constructor
        // triggers once; a new model does not reattach them.
        if ((dirtyFlags & 0x100L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, nicknameListener);

                this.cardView.setOnClickListener(checkClickListener);

                this.btnSubmit.setOnClickListener(submitClickListener);

                this.btnCancel.setOnClickListener(cancelClickListener);

                android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nicknameError, null, null, null, hintListener);

                // The spinner listeners write the chosen positions into age and subjectIndex
                // through the inverse listeners above.
                android.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinnerFirst, null, null, ageSpinnerListener);

                android.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinnerSecond, null, null, subjectSpinnerListener);
        }
        if ((dirtyFlags & 0x182L) != 0) {
                // Visibility and text of the hint row update together from the values computed in
                // the 0x182 read block.
                this.contentLayout.setVisibility(viewModelHintJavaLangStringEmpty);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameError, viewModelHint);
        }
        if ((dirtyFlags & 0x190L) != 0) {
                this.statusIcon.setImageDrawable(statusIconIcDuplicateSuccessDrawableStatusIconIcDuplicateErrorDraw);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
                android.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.spinnerFirst, viewModelAge);
        }
        if ((dirtyFlags & 0x188L) != 0) {
                // Items are set before the subject selection below, so the selected position
                // refers to the refreshed list.
                UserBindingAdapters.setSpinnerItems(this.spinnerSecond, viewModelSubjects);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
                android.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.spinnerSecond, viewModelSubjectIndex);
        }
        if ((dirtyFlags & 0x184L) != 0) {
                // textFirst is selected for woman and textSecond for man; any other value,
                // including null, leaves both unselected.
                this.textFirst.setSelected(viewModelSexWoman);
                this.textSecond.setSelected(viewModelSexMan);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x100 rather than ORing, which is enough because every
                // read mask includes that bit.
                dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel id is accepted; a value for it that is not a UserViewModel fails the
        // cast.
        if (kr.syvanor.meetingtalk.BR.viewModel == variableId) {
            setViewModel((UserViewModel) variable);
            return true;
        }
        return false;
    }
}
