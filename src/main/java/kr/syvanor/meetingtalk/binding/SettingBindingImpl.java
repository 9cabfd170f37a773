/*
 * Concrete binding for the settings layout. It finds the views, listens to six observables on
 * SettingViewModel and pushes their values into view selection states and one text view. Changes
 * arrive through onFieldChange or setViewModel, each of which sets a bit in dirtyFlags.
 * executeBindings later takes and clears those bits under the object lock and updates only the
 * views whose bits are set. invalidateAll sets the full-rebind bit, so the first pass after
 * construction refreshes every view.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.other.SettingViewModel;

public final class SettingBindingImpl extends SettingBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 7 to 13 of the bindings array. Views at slots 0 to 6 are found by
     * their binding tags instead.
     */
    private static final SparseIntArray sViewIds = new SparseIntArray();
    private final LinearLayout footerLayout;
    private final LinearLayout headerLayout;
    // One bit per observed field (0x1..0x20), 0x40 for the view model, 0x80 for a full rebind
    private long dirtyFlags = -1;

    static {
        sViewIds.put(R.id.rl_top_bar, 7);
        sViewIds.put(R.id.iv_back, 8);
        sViewIds.put(R.id.tv_title, 9);
        sViewIds.put(R.id.rl_vibrate, 10);
        sViewIds.put(R.id.tv_app_info, 11);
        sViewIds.put(R.id.tv_privacy, 12);
        sViewIds.put(R.id.tv_exit, 13);
    }

    public SettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 14 is the size of the bindings array, one entry per indexed view, 0 through 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewIds));
    }

    private SettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array indexes do not follow field order. For example, rowFourth comes from index 2 and
        // rowThird from index 4, so check the index before reordering arguments.
        super(bindingComponent, root, (ImageView) bindings[8], (RelativeLayout) bindings[1],
                (RelativeLayout) bindings[5], (RelativeLayout) bindings[4],
                (RelativeLayout) bindings[2], (RelativeLayout) bindings[7],
                (RelativeLayout) bindings[10], (TextView) bindings[11], (TextView) bindings[13],
                (TextView) bindings[12], (TextView) bindings[6], (TextView) bindings[9]);
        this.headerLayout = (LinearLayout) bindings[0];
        // Clears the tag that was used to locate this view during mapping, so that no binding tag
        // is left on the view.
        this.headerLayout.setTag(null);
        this.footerLayout = (LinearLayout) bindings[3];
        this.footerLayout.setTag(null);
        this.rowFirst.setTag(null);
        this.rowSecond.setTag(null);
        this.rowThird.setTag(null);
        this.rowFourth.setTag(null);
        this.versionText.setTag(null);
        // invalidateAll must run last, once every view field is assigned, because the scheduled
        // executeBindings touches them all.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 128 is 0x80. Every mask tested in executeBindings contains 0x80, so this single bit
            // forces all six values to be re-read and applied.
            this.dirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return markDirty0(fieldId);
            case 1:
                return markDirty1(fieldId);
            case 2:
                return markDirty2(fieldId);
            case 3:
                return markDirty3(fieldId);
            case 4:
                return markDirty4(fieldId);
            case 5:
                return markDirty5(fieldId);
        }
        return false;
    }

    private boolean markDirty0(int fieldId) {
        // Only fieldId 0 marks the slot dirty; any other id is ignored. markDirty1 to markDirty5
        // follow the same pattern, with bits 0x2, 0x4, 0x8, 0x10 and 0x20 for slots 1 to 5.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean markDirty1(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean markDirty2(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean markDirty3(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean markDirty4(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean markDirty5(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(SettingViewModel viewModel) {
        // Each executeBindings mask includes 0x40, so swapping the model makes the next pass read
        // all six fields from it and move every registration onto its observables.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x40L;
        }
        // Notifies listeners of this binding's own viewModel property. This is separate from the
        // view refresh that requestRebind schedules.
        notifyPropertyChanged(kr.syvanor.meetingtalk.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and zeroed inside the lock. A change that arrives while the views
        // are being updated therefore sets fresh bits for a later pass instead of being lost.
        long dirtyFlags;
        boolean vibrateSwitchOn = false;
        String adRemoveTextValue = null;
        boolean alarmSwitchOn = false;
        boolean soundSwitchOn = false;
        boolean autoTalkSwitchOn = false;
        boolean enterSwitchOn = false;
        ObservableBoolean viewModelVibrateSwitch = null;
        ObservableBoolean viewModelAlarmSwitch = null;
        ObservableBoolean viewModelSoundSwitch = null;
        ObservableBoolean viewModelAutoTalkSwitch = null;
        ObservableBoolean viewModelEnterSwitch = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableField viewModelAdRemoveText = null;
        SettingViewModel viewModel = this.viewModel;
        // 0xff covers all eight bits, so field reads are skipped only when nothing at all is
        // dirty.
        if ((0xffL & dirtyFlags) != 0) {
            // 0xc1 is 0x80, 0x40 and 0x1 combined, so this block runs on a full rebind, a new view
            // model, or a change to slot 0 (adRemoveText).
            if ((dirtyFlags & 0xc1L) != 0) {
                if (viewModel != null) {
                    viewModelAdRemoveText = viewModel.adRemoveText;
                }
                // Registration runs even when the field is null. Slot 0 then drops its listener on
                // the previous observable, so a discarded model no longer triggers rebinds here.
                updateRegistration(0, viewModelAdRemoveText);
                if (viewModelAdRemoveText != null) {
                    adRemoveTextValue = (String) viewModelAdRemoveText.get();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                if (viewModel != null) {
                    viewModelVibrateSwitch = viewModel.vibrateSwitch;
                }
                updateRegistration(1, viewModelVibrateSwitch);
                if (viewModelVibrateSwitch != null) {
                    vibrateSwitchOn = viewModelVibrateSwitch.get();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                if (viewModel != null) {
                    viewModelAlarmSwitch = viewModel.alarmSwitch;
                }
                updateRegistration(2, viewModelAlarmSwitch);
                if (viewModelAlarmSwitch != null) {
                    alarmSwitchOn = viewModelAlarmSwitch.get();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                if (viewModel != null) {
                    viewModelSoundSwitch = viewModel.soundSwitch;
                }
                updateRegistration(3, viewModelSoundSwitch);
                if (viewModelSoundSwitch != null) {
                    soundSwitchOn = viewModelSoundSwitch.get();
                }
            }
            // 0xd0 is 0x80, 0x40 and 0x10 combined: slot 4 (autoTalkSwitch) or a general rebind.
            if ((dirtyFlags & 0xd0L) != 0) {
                if (viewModel != null) {
                    viewModelAutoTalkSwitch = viewModel.autoTalkSwitch;
                }
                updateRegistration(4, viewModelAutoTalkSwitch);
                if (viewModelAutoTalkSwitch != null) {
                    autoTalkSwitchOn = viewModelAutoTalkSwitch.get();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                if (viewModel != null) {
                    viewModelEnterSwitch = viewModel.enterSwitch;
                }
                updateRegistration(5, viewModelEnterSwitch);
                if (viewModelEnterSwitch != null) {
                    enterSwitchOn = viewModelEnterSwitch.get();
                }
            }
        }
        // View updates use the same masks as the reads above. A null model or field leaves the
        // value at its default of false or null, which deselects the view or clears the text. The
        // vibrate value drives footerLayout's selection.
        if ((dirtyFlags & 0xc2L) != 0) {
            this.footerLayout.setSelected(vibrateSwitchOn);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            this.rowFirst.setSelected(alarmSwitchOn);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            this.rowSecond.setSelected(autoTalkSwitchOn);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            this.rowThird.setSelected(enterSwitchOn);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            this.rowFourth.setSelected(soundSwitchOn);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // versionText displays adRemoveText, and a null value empties the text view.
            TextViewBindingAdapter.setText(this.versionText, adRemoveTextValue);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (kr.syvanor.meetingtalk.BR.viewModel == variableId) {
            setViewModel((SettingViewModel) variable);
            return true;
        }
        return false;
    }
}
