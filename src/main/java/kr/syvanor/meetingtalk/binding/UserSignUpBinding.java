/*
 * Binds the sign-up form to a UserViewModel in both directions. Ten observables of the view model
 * are registered in slots 0 to 9; a change in slot n sets bit 1<<n in dirtyFlags and requests a
 * rebind, and executeBindings then copies only the affected values into the views. Text watchers
 * and spinner selection listeners write user edits back into the same fields. Every click goes
 * through a PositionClickListener whose number onClick maps to a view-model action. The submit
 * action checks the form in a fixed order and only then sends a sign-up request, whose result goes
 * to a SignUpObserver.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.app.user.UserBindingAdapters;
import kr.syvanor.meetingtalk.app.user.UserViewModel;
import kr.syvanor.meetingtalk.app.user.SignUpObserver;
import kr.syvanor.meetingtalk.click.PositionClickListener;
import kr.syvanor.meetingtalk.data.DataRepository;
import kr.syvanor.meetingtalk.data.RepositoryProvider;
import kr.syvanor.meetingtalk.data.model.ModelUser;
import kr.syvanor.meetingtalk.util.Utils;

/**
 * Receives every click of the form through onClick(int, View), keyed by the number each
 * PositionClickListener was built with; the inherited views (editText, genderSpinner, titleText
 * and others) are filled from the same bindings array as this class's own views.
 */
public final class UserSignUpBinding extends UserInfoBinding implements PositionClickListener.Callback {

    /**
     * The layout has no included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids of views that have no binding expression but must still be found by mapBindings; the
     * static block gives them the last two array indices.
     */
    @NonNull
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // views
    @NonNull
    private final android.support.v7.widget.CardView cardView;
    @NonNull
    private final android.widget.Button submitButton;
    @NonNull
    private final LinearLayout llRoot, hintLayout;
    @NonNull
    private final android.widget.Button checkDuplicateButton;
    @NonNull
    private final ImageView ivCheck;
    @NonNull
    private final TextView tvHint, tvSexWoman, tvSexMan;

    // listeners
    @NonNull
    private final android.view.View.OnClickListener submitListener;
    @NonNull
    private final android.view.View.OnClickListener sexManListener;
    @NonNull
    private final android.view.View.OnClickListener sexWomanListener;
    @NonNull
    private final android.view.View.OnClickListener ageOptionListener;
    @NonNull
    private final android.view.View.OnClickListener sexOptionListener;
    @NonNull
    private final android.view.View.OnClickListener ageChoiceListener;
    @NonNull
    private final android.view.View.OnClickListener checkDuplicateListener;
    @NonNull
    private final android.view.View.OnClickListener talkChoiceListener;
    @NonNull
    private final android.view.View.OnClickListener photoListener;
    @NonNull
    private final android.view.View.OnClickListener talkOptionListener;
    @NonNull
    private final android.view.View.OnClickListener nicknameCheckListener;

    static {
        // Indices 18 and 19 follow the tagged views 0 to 17, which is why the bindings array needs
        // 20 slots.
        sViewsWithIds.put(R.id.ll_content, 18);
        sViewsWithIds.put(R.id.iv_photo, 19);
    }

    /**
     * Inverse half of the two-way nickname binding: on each text change it copies the edit text
     * into viewModel.nickname, which fires slot 0 and rebinds the text; nothing is written when
     * the view model or the field is null.
     */
    @NonNull
    private android.databinding.InverseBindingListener nicknameListener = new android.databinding.InverseBindingListener() {
        public void onChange() {
            String value = android.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
            UserViewModel viewModel = UserSignUpBinding.this.viewModel;
            if (viewModel != null) {
                android.databinding.ObservableField<String> nickname = viewModel.nickname;
                if (nickname != null) {
                    nickname.set(value);
                }
            }
        }
    };
    /**
     * Same pattern for tvHint, writing into viewModel.intro, which is registered in slot 1.
     */
    @NonNull
    private android.databinding.InverseBindingListener introListener = new android.databinding.InverseBindingListener() {
        public void onChange() {
            String value = android.databinding.adapters.TextViewBindingAdapter.getTextString(tvHint);
            UserViewModel viewModel = UserSignUpBinding.this.viewModel;
            if (viewModel != null) {
                android.databinding.ObservableField<String> intro = viewModel.intro;
                if (intro != null) {
                    intro.set(value);
                }
            }
        }
    };
    /**
     * Stores the selected position of genderSpinner in viewModel.age as a position, not a
     * converted value; onClick later turns that position into an age.
     */
    @NonNull
    private android.databinding.InverseBindingListener ageListener = new android.databinding.InverseBindingListener() {
        public void onChange() {
            int position = genderSpinner.getSelectedItemPosition();
            UserViewModel viewModel = UserSignUpBinding.this.viewModel;
            if (viewModel != null) {
                android.databinding.ObservableField<Integer> age = viewModel.age;
                if (age != null) {
                    age.set(position);
                }
            }
        }
    };
    /**
     * Stores roleSpinner's selected position in viewModel.talkSubject; onClick later uses it as an
     * index into talkSubjects.
     */
    @NonNull
    private android.databinding.InverseBindingListener talkSubjectListener = new android.databinding.InverseBindingListener() {
        public void onChange() {
            int position = roleSpinner.getSelectedItemPosition();
            UserViewModel viewModel = UserSignUpBinding.this.viewModel;
            if (viewModel != null) {
                android.databinding.ObservableField<Integer> talkSubject = viewModel.talkSubject;
                if (talkSubject != null) {
                    talkSubject.set(position);
                }
            }
        }
    };

    /**
     * Bits 0 to 9 mark the slot that changed, 0x400 a new view model and 0x800 a full rebind;
     * every read and write happens under synchronized(this). The all-ones start value is replaced
     * by invalidateAll at the end of the constructor.
     */
    private long dirtyFlags = -1L;

    public UserSignUpBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the layout under root and fills a 20-entry array, by tag index for
        // tagged views and by sViewsWithIds for the rest.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private UserSignUpBinding(android.databinding.DataBindingComponent bindingComponent, View root, @NonNull Object[] bindings) {
        // Hands the superclass its views; entries 18 and 19 come from sViewsWithIds, and all other
        // entries come from tagged views.
        super(bindingComponent, root,
                (android.widget.EditText) bindings[1],
                (ImageView) bindings[16],
                (ImageView) bindings[19],
                (ImageView) bindings[14],
                (ImageView) bindings[12],
                (LinearLayout) bindings[18],
                (android.widget.Spinner) bindings[6],
                (android.widget.Spinner) bindings[9],
                (TextView) bindings[15],
                (TextView) bindings[13],
                (TextView) bindings[11]);
        // Clears the binding tags that mapBindings used to locate each view.
        this.editText.setTag(null);
        this.avatarImage.setTag(null);
        this.iconSecond.setTag(null);
        this.iconThird.setTag(null);
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.cardView = (android.support.v7.widget.CardView) bindings[10];
        this.cardView.setTag(null);
        this.submitButton = (android.widget.Button) bindings[17];
        this.submitButton.setTag(null);
        this.checkDuplicateButton = (android.widget.Button) bindings[2];
        this.checkDuplicateButton.setTag(null);
        this.hintLayout = (LinearLayout) bindings[3];
        this.hintLayout.setTag(null);
        this.ivCheck = (ImageView) bindings[4];
        this.ivCheck.setTag(null);
        this.tvHint = (TextView) bindings[5];
        this.tvHint.setTag(null);
        this.tvSexWoman = (TextView) bindings[7];
        this.tvSexWoman.setTag(null);
        this.tvSexMan = (TextView) bindings[8];
        this.tvSexMan.setTag(null);
        this.genderSpinner.setTag(null);
        this.roleSpinner.setTag(null);
        this.titleText.setTag(null);
        this.hintText.setTag(null);
        this.footerText.setTag(null);
        // Links this binding to root so it can later be looked up from that view.
        setRootTag(root);
        // Each number is a case in onClick: 1 duplicate check, 2 and 3 sex selection, 4 photo,
        // 5/7/9 toggle agreement 0/1/2, 6/8/10 open agreement 0/1/2, 11 submit.
        this.submitListener = new PositionClickListener(this, 11);
        this.sexManListener = new PositionClickListener(this, 9);
        this.sexWomanListener = new PositionClickListener(this, 10);
        this.ageOptionListener = new PositionClickListener(this, 7);
        this.sexOptionListener = new PositionClickListener(this, 3);
        this.ageChoiceListener = new PositionClickListener(this, 8);
        this.checkDuplicateListener = new PositionClickListener(this, 1);
        this.talkChoiceListener = new PositionClickListener(this, 5);
        this.photoListener = new PositionClickListener(this, 4);
        this.talkOptionListener = new PositionClickListener(this, 6);
        this.nicknameCheckListener = new PositionClickListener(this, 2);
        // Makes the first executeBindings attach every listener and read all fields.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x800 is part of every mask in executeBindings, so this one
            // bit makes each section run, including the one that attaches listeners.
            dirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while a change has been recorded but not yet applied by executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration in executeBindings; ids
        // outside 0 to 9 return false, so no rebind is requested.
        switch (localFieldId) {
            case 0:
                return onFieldChange0(fieldId);
            case 1:
                return onFieldChange1(fieldId);
            case 2:
                return onFieldChange2(fieldId);
            case 3:
                return onFieldChange3(fieldId);
            case 4:
                return onFieldChange4(fieldId);
            case 5:
                return onFieldChange5(fieldId);
            case 6:
                return onFieldChange6(fieldId);
            case 7:
                return onFieldChange7(fieldId);
            case 8:
                return onFieldChange8(fieldId);
            case 9:
                return onFieldChange9(fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 is the whole-object change id an observable reports; any other id returns false
     * and leaves the flags untouched.
     */
    private boolean onFieldChange0(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each slot n follows the same pattern with bit 1<<n, so slot 1 (intro) sets 0x2 and slot 9
     * (talkSubject) sets 0x200.
     */
    private boolean onFieldChange1(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onFieldChange2(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onFieldChange3(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onFieldChange4(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onFieldChange5(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onFieldChange6(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onFieldChange7(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onFieldChange8(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onFieldChange9(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable kr.syvanor.meetingtalk.app.user.UserViewModel dataViewModel) {
        // Bit 0x400 is in every section mask of executeBindings except the 0x800-only listener
        // section. A new view model therefore re-reads and re-registers all ten observables
        // without reattaching listeners, which look up viewModel when they fire.
        this.viewModel = dataViewModel;
        synchronized (this) {
            dirtyFlags |= 0x400L;
        }
        // Notifies observers of this binding's own viewModel property before scheduling the
        // rebind.
        notifyPropertyChanged(kr.syvanor.meetingtalk.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Copies and clears the flags under the lock, so a change that arrives during binding sets
        // fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int drawableRes = 0;
        android.graphics.drawable.Drawable drawableCheck = null;
        String hint = null;
        int hintViewVisibility = 0;
        boolean termsChecked = false;
        boolean privacyChecked = false;
        int talkSubject = 0;
        String nickname = null;
        boolean sexWoman = false;
        boolean sexMan = false;
        boolean nicknameAvailable = false;
        android.databinding.ObservableList<String> talkSubjects = null;
        boolean ageChecked = false;
        int sex = 0;

        // 0xfff covers all slot bits plus 0x400 and 0x800; when none of them is set, nothing is
        // read and every later test also fails.
        if ((dirtyFlags & 0xfffL) != 0) {

            // Each mask is 0xc00 (new model or full rebind) plus one slot's bit; 0xc01 re-reads
            // the nickname when slot 0 changed.
            if ((dirtyFlags & 0xc01L) != 0) {

                {
                    android.databinding.ObservableField<String> nickname1 = null;
                    if (viewModel != null) {
                        nickname1 = viewModel.nickname;
                    }
                    // Points slot 0 at the current field and drops any listener left on a previous
                    // model's field; a null field leaves the slot unregistered.
                    updateRegistration(0, nickname1);
                    if (nickname1 != null) {
                        nickname = nickname1.get();
                    }
                }
            }
            if ((dirtyFlags & 0xc02L) != 0) {

                {
                    boolean hintEmpty = false;
                    android.databinding.ObservableField<String> hint1 = null;
                    if (viewModel != null) {
                        hint1 = viewModel.intro;
                    }
                    updateRegistration(1, hint1);
                    if (hint1 != null) {
                        hint = hint1.get();
                    }
                    // A null intro counts as not empty, so the hint layout stays visible; an empty
                    // string gives GONE.
                    hintEmpty = (hint != null) ? hint.isEmpty() : false;
                    if ((dirtyFlags & 0xc02L) != 0) {
                        dirtyFlags |= hintEmpty ? 0x200000L : 0x100000L;
                    }
                    hintViewVisibility = hintEmpty ? View.GONE : View.VISIBLE;
                }
            }
            if ((dirtyFlags & 0xc04L) != 0) {

                {
                    android.databinding.ObservableField<Boolean> termsValue = null;
                    if (viewModel != null) {
                        termsValue = viewModel.agreePrivacy;
                    }
                    updateRegistration(2, termsValue);
                    // safeUnbox turns a null Boolean into false, so an unset agreement is shown as
                    // unselected.
                    privacyChecked = ViewDataBinding.safeUnbox(termsValue != null ? termsValue.get() : null);
                    if ((dirtyFlags & 0xc04L) != 0) {
                        dirtyFlags |= privacyChecked ? 0x2000L : 0x1000L;
                    }
                }
            }
            if ((dirtyFlags & 0xc08L) != 0) {

                {
                    android.databinding.ObservableField<ModelUser.UserSex> userSex = null;
                    if (viewModel != null) {
                        userSex = viewModel.sex;
                    }
                    updateRegistration(3, userSex);
                    // sexWoman and sexMan are each true only for their own enum value; a null sex
                    // leaves both false.
                    ModelUser.UserSex sex1 = userSex != null ? userSex.get() : null;
                    sexWoman = sex1 == ModelUser.UserSex.woman;
                    sexMan = sex1 == ModelUser.UserSex.man;
                    if ((dirtyFlags & 0xc08L) != 0) {
                        dirtyFlags |= sexWoman ? 1024L * 1024L * 32L : 1024L * 1024L * 16L;
                    }
                    if ((dirtyFlags & 0xc08L) != 0) {
                        dirtyFlags |= sexMan ? 1024L * 512L : 1024L * 256L;
                    }
                }
            }
            if ((dirtyFlags & 0xc10L) != 0) {

                if (viewModel != null) {
                    talkSubjects = viewModel.talkSubjects;
                }
                // Only registers the list here; its contents reach the spinner through
                // setSpinnerItems in the batch section.
                updateRegistration(4, talkSubjects);
            }
            if ((dirtyFlags & 0xc20L) != 0) {

                {
                    android.databinding.ObservableField<Boolean> titleCheck = null;
                    if (viewModel != null) {
                        titleCheck = viewModel.agreeAge;
                    }
                    updateRegistration(5, titleCheck);
                    ageChecked = ViewDataBinding.safeUnbox(titleCheck != null ? titleCheck.get() : null);
                    if ((dirtyFlags & 0xc20L) != 0) {
                        dirtyFlags |= ageChecked ? 1024L * 1024L * 8L : 1024L * 1024L * 4L;
                    }
                }
            }
            if ((dirtyFlags & 0xc40L) != 0) {

                {
                    android.databinding.ObservableField<Boolean> dupCheck = null;
                    if (viewModel != null) {
                        dupCheck = viewModel.nicknameAvailable;
                    }
                    updateRegistration(6, dupCheck);
                    // The local is the negation of the field: a null or false field makes it true
                    // and picks ic_exclamation, while a true field picks ic_success_mark.
                    nicknameAvailable = !ViewDataBinding.safeUnbox(dupCheck != null ? dupCheck.get() : null);
                    if ((dirtyFlags & 0xc40L) != 0) {
                        dirtyFlags |= nicknameAvailable ? 1024L * 32L : 1024L * 16L;
                    }
                    drawableRes = nicknameAvailable ? R.drawable.ic_exclamation : R.drawable.ic_success_mark;
                    // The drawable is resolved during the read phase, so the batch section only
                    // assigns it.
                    drawableCheck = getDrawableFromResource(ivCheck, drawableRes);
                }
            }
            if ((dirtyFlags & 0xc80L) != 0) {

                {
                    android.databinding.ObservableField<Boolean> duplicateCheckField = null;
                    if (viewModel != null) {
                        duplicateCheckField = viewModel.agreeTerms;
                    }
                    updateRegistration(7, duplicateCheckField);
                    termsChecked = ViewDataBinding.safeUnbox(duplicateCheckField != null ? duplicateCheckField.get() : null);
                    if ((dirtyFlags & 0xc80L) != 0) {
                        dirtyFlags |= termsChecked ? 1024L * 128L : 1024L * 64L;
                    }
                }
            }
            // 0xd00 is 0xc00 plus the slot 8 bit for age.
            if ((dirtyFlags & 0xd00L) != 0) {

                {
                    android.databinding.ObservableField<Integer> ageValue = null;
                    if (viewModel != null) {
                        ageValue = viewModel.age;
                    }
                    updateRegistration(8, ageValue);
                    // Holds the age spinner position; a null age field gives position 0.
                    sex = ViewDataBinding.safeUnbox(ageValue != null ? ageValue.get() : null);
                }
            }
            if ((dirtyFlags & 0xe00L) != 0) {

                {
                    android.databinding.ObservableField<Integer> talk = null;
                    if (viewModel != null) {
                        talk = viewModel.talkSubject;
                    }
                    updateRegistration(9, talk);
                    // A null talkSubject field gives position 0.
                    talkSubject = ViewDataBinding.safeUnbox(talk != null ? talk.get() : null);
                }
            }
        }

        // batch bindings
        if ((dirtyFlags & 0xc01L) != 0) {
            // Writes the nickname back when slot 0 or the model changes; the library's setText
            // leaves the view alone when the text is unchanged, which stops the watcher from
            // feeding back.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.editText, nickname);
        }
        // Runs only when bit 0x800 is set, which here comes from invalidateAll, so listeners are
        // attached once per full invalidation.
        if ((dirtyFlags & 0x800L) != 0) {

            // nicknameListener is passed as the text-attribute-changed callback, so it runs on
            // each edit.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, nicknameListener);
            this.avatarImage.setOnClickListener(this.sexWomanListener);
            this.iconSecond.setOnClickListener(this.ageChoiceListener);
            this.iconThird.setOnClickListener(this.talkOptionListener);
            this.cardView.setOnClickListener(this.photoListener);
            this.submitButton.setOnClickListener(this.submitListener);
            this.checkDuplicateButton.setOnClickListener(this.checkDuplicateListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvHint, null, null, null, introListener);
            this.tvSexWoman.setOnClickListener(this.nicknameCheckListener);
            this.tvSexMan.setOnClickListener(this.sexOptionListener);
            // Selecting an item in genderSpinner calls ageListener, which checks for a null model
            // itself, so attaching it before a model is set is harmless.
            android.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.genderSpinner, null, null, ageListener);
            android.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.roleSpinner, null, null, talkSubjectListener);
            this.titleText.setOnClickListener(this.sexManListener);
            this.hintText.setOnClickListener(this.ageOptionListener);
            this.footerText.setOnClickListener(this.talkChoiceListener);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            // GONE when the intro is an empty string, VISIBLE otherwise.
            this.hintLayout.setVisibility(hintViewVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvHint, hint);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            this.ivCheck.setImageDrawable(drawableCheck);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            this.tvSexWoman.setSelected(sexMan);
            this.tvSexMan.setSelected(sexWoman);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            // Restores the stored age position when slot 8 or the model changes.
            android.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.genderSpinner, sex);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            // The items are replaced before the talk position is applied below, so the selection
            // refers to the current list.
            UserBindingAdapters.setSpinnerItems(this.roleSpinner, talkSubjects);
        }
        if ((dirtyFlags & 0xe00L) != 0) {
            android.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.roleSpinner, talkSubject);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            this.titleText.setSelected(ageChecked);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            this.hintText.setSelected(termsChecked);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            this.footerText.setSelected(privacyChecked);
        }
    }

    @Override
    public final void onClick(int position, android.view.View view) {
        // viewModel is read once into a local; every case does nothing when it is null.
        UserViewModel viewModel = this.viewModel;
        switch (position) {
            case 1:
                if (viewModel != null) {
                    viewModel.checkDuplicate(true);
                }
                break;
            case 2:
                if (viewModel != null) {
                    viewModel.selectMan();
                }
                break;
            case 3:
                if (viewModel != null) {
                    viewModel.selectWoman();
                }
                break;
            case 4:
                if (viewModel != null) {
                    viewModel.selectPhoto();
                }
                break;
            case 5:
                if (viewModel != null) {
                    viewModel.toggleAgreement(0);
                }
                break;
            case 6:
                if (viewModel != null) {
                    viewModel.openAgreement(0);
                }
                break;
            case 7:
                if (viewModel != null) {
                    viewModel.toggleAgreement(1);
                }
                break;
            case 8:
                if (viewModel != null) {
                    viewModel.openAgreement(1);
                }
                break;
            case 9:
                if (viewModel != null) {
                    viewModel.toggleAgreement(2);
                }
                break;
            case 10:
                if (viewModel != null) {
                    viewModel.openAgreement(2);
                }
                break;
            case 11:
                if (viewModel != null) {
                    if (viewModel.view != null) {
                        // Hides the keyboard before any check, so it closes even when a toast
                        // follows.
                        viewModel.view.hideKeyboard();
                    }
                    // Checks stop at the first failure, each with its own toast: null nickname,
                    // length, pending duplicate check, nickname taken, no sex, age position 0,
                    // talk position 0, then the three agreements.
                    if (viewModel.nickname.get() == null) {
                        Utils.showToast(viewModel.context, R.string.nickname_hint1);
                        return;
                    }
                    // Length must be 3 to 6 inclusive, so "ab" (2) or "abcdefg" (7) goes to the
                    // length-limit toast at the end.
                    if (viewModel.nickname.get().length() >= 3 && viewModel.nickname.get().length() <= 6) {
                        // Blocks submission while the model's needDuplicateCheck flag is set.
                        if (viewModel.needDuplicateCheck.get()) {
                            Utils.showToast(viewModel.context, R.string.need_check_duplicate);
                            return;
                        }
                        if (!viewModel.nicknameAvailable.get().booleanValue()) {
                            Utils.showToast(viewModel.context, R.string.nickname_error_already_used);
                            return;
                        }
                        if (viewModel.sex.get() == null) {
                            Utils.showToast(viewModel.context, R.string.sex_hint);
                            return;
                        }
                        if (viewModel.age.get().intValue() == 0) {
                            Utils.showToast(viewModel.context, R.string.age_hint);
                            return;
                        }
                        // Position 0 of either spinner counts as no choice.
                        if (viewModel.talkSubject.get().intValue() == 0) {
                            Utils.showToast(viewModel.context, R.string.talk_subject_hint);
                            return;
                        }
                        if (viewModel.agreeAge.get().booleanValue() && viewModel.agreeTerms.get().booleanValue()
                                && viewModel.agreePrivacy.get().booleanValue()) {
                            // LOADING is set before the request is built, and SignUpObserver
                            // receives the nickname and device id that were sent.
                            viewModel.state.setValue(BaseViewModel.LoadState.LOADING);
                            DataRepository repository = RepositoryProvider.create(viewModel.context);
                            String deviceId = Utils.getDeviceId(viewModel.context);
                            String pushToken = repository.getPushToken();
                            String appVersion = kr.syvanor.meetingtalk.util.ToastUtil.getAppVersion(viewModel.context);
                            // talkSubject is the spinner position used as an index into
                            // talkSubjects, so it must lie within that list.
                            String talkSubjectName = viewModel.talkSubjects.get(viewModel.talkSubject.get().intValue());
                            String nickname = viewModel.nickname.get();
                            // spinner position 1 stands for age 20
                            viewModel.addDisposable(repository.signUp(deviceId, pushToken, appVersion, talkSubjectName,
                                    nickname, viewModel.sex.get().value(), viewModel.age.get().intValue() + 20 - 1,
                                    repository.getLatitude(), repository.getLongitude(),
                                    viewModel.photo != null ? viewModel.photo.getImg_ind() : 0)
                                    .subscribeWith(new SignUpObserver(viewModel, viewModel.context, nickname, deviceId)));
                            // Returns right after subscribing; SignUpObserver handles the result.
                            return;
                        }
                        // Reached when any of the three agreements is false.
                        Utils.showToast(viewModel.context, R.string.check_agreements);
                        return;
                    }
                    Utils.showToast(viewModel.context, R.string.nickname_error_length_limit);
                    return;
                }
                // Reached only when the model is null.
                break;
            default:
                break;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable is accepted; false tells the caller this binding has no
        // variable with that id.
        if (kr.syvanor.meetingtalk.BR.viewModel == variableId) {
            setViewModel((kr.syvanor.meetingtalk.app.user.UserViewModel) variable);
            return true;
        }
        return false;
    }
}
