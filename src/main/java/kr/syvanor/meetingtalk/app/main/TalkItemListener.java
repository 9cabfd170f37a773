package kr.syvanor.meetingtalk.app.main;

import android.content.Intent;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseActivity;
import kr.syvanor.meetingtalk.app.CustomAlertDialog;
import kr.syvanor.meetingtalk.app.pay.freesul.FreesulActivity;
import kr.syvanor.meetingtalk.app.photo.MyPhotoActivity;
import kr.syvanor.meetingtalk.app.photo.OtherPhotoViewerActivity;
import kr.syvanor.meetingtalk.data.RepositoryProvider;
import kr.syvanor.meetingtalk.data.model.ModelTalk;
import kr.syvanor.meetingtalk.data.model.ModelUser;

/**
 * Routes item actions from TalkListAdapter to a dialog, the ViewModel or another screen.
 */
final class TalkItemListener implements TalkListAdapter.TalkActionListener {
    final TalkFragment fragment;

    TalkItemListener(TalkFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The talk is removed only after the user picks yes; no just closes the dialog.
     */
    @Override
    public void onPrimaryAction(ModelTalk talk) {
        new CustomAlertDialog.Builder(fragment.m())
                .setTitle(R.string.remove)
                .setMessage(fragment.l().getString(R.string.alert_msg_remove))
                .setNegativeButton(R.string.no, null)
                .setPositiveButton(R.string.yes, new RemoveTalkClickListener(this, talk))
                .show();
    }

    @Override
    public void onSecondaryAction(ModelTalk talk) {
        fragment.viewModel.like(talk);
    }

    @Override
    public void onTertiaryAction(ModelTalk talk) {
        // Opens a photo screen when the talk has a photo or isCheckingProfile is false; otherwise
        // the tap does nothing.
        if (
                (talk.getPhoto_url() != null && talk.getPhoto_url().isEmpty() == false) ||
                        talk.isCheckingProfile() == false
        ) {
            final ModelUser user = RepositoryProvider.create(fragment.m()).getCurrentUser();
            // A talk whose id equals the current user's id opens MyPhotoActivity. Any other talk
            // goes to the viewer under "INTENT_USER".
            if (talk.getId().equals(user.getId())) {
                Intent intent = new Intent(fragment.m(), MyPhotoActivity.class);
                fragment.a(intent);
            } else {
                Intent intent = new Intent(fragment.m(), OtherPhotoViewerActivity.class);
                intent.putExtra("INTENT_USER", talk);
                fragment.a(intent);
            }
        }
    }

    @Override
    public void onQuaternaryAction(ModelTalk talk) {
        // Type 1 opens the ad banner and type 2 needs a paying user; other types are ignored.
        if (talk.getType() == 1) {
            ModelUser currentUser = RepositoryProvider.create(fragment.m()).getCurrentUser();
            fragment.viewModel.adBanner.a(currentUser.getAd_banner());
        }
        else if (talk.getType() == 2){
            if (RepositoryProvider.create(fragment.m()).getCurrentUser().isPayedUser()) {
                Intent intent = new Intent(fragment.m(), FreesulActivity.class);
                fragment.a(intent);
            } else {
                ((BaseActivity) fragment.m()).requirePayment(true);
            }
        }
    }
}
