/*
 * Handles the four actions that a talk row raises for TalkFragment. These are removal behind a
 * yes/no confirmation, a like through the view model, opening the photo screens, and separate
 * handling for talk types 1 and 2. Where the outcome depends on who is viewing, it reads the
 * current user from RepositoryProvider.
 */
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

final class TalkItemListener implements TalkListAdapter.TalkActionListener {
    final TalkFragment fragment;

    TalkItemListener(TalkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPrimaryAction(ModelTalk talk) {
        // Yes hands the talk to RemoveTalkClickListener, which performs the deletion; No only
        // closes the dialog.
        new CustomAlertDialog.Builder(fragment.getActivity())
                .setTitle(R.string.remove)
                .setMessage(fragment.getContext().getString(R.string.alert_msg_remove))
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
        // Photos open when the talk has a non-empty photo URL or is not being profile-checked; a
        // talk that has no photo and is being checked does nothing.
        if (
                (talk.getPhoto_url() != null && talk.getPhoto_url().isEmpty() == false) ||
                        talk.isCheckingProfile() == false
        ) {
            final ModelUser user = RepositoryProvider.create(fragment.getActivity()).getUser();
            // A talk whose id equals the current user's id opens the user's own photo screen; any
            // other talk is passed as INTENT_USER to the viewer.
            if (talk.getId().equals(user.getId())) {
                Intent intent = new Intent(fragment.getActivity(), MyPhotoActivity.class);
                fragment.startActivity(intent);
            } else {
                Intent intent = new Intent(fragment.getActivity(), OtherPhotoViewerActivity.class);
                intent.putExtra("INTENT_USER", talk);
                fragment.startActivity(intent);
            }
        }
    }

    @Override
    public void onQuaternaryAction(ModelTalk talk) {
        // Type 1 sets the current user's ad banner on the view model. Type 2 opens FreesulActivity
        // for paying users and otherwise calls requirePayment on the host, which the cast requires
        // to be a BaseActivity. Any other type is ignored.
        if (talk.getType() == 1) {
            ModelUser currentUser = RepositoryProvider.create(fragment.getActivity()).getUser();
            fragment.viewModel.adBanner.set(currentUser.getAd_banner());
        }
        else if (talk.getType() == 2){
            if (RepositoryProvider.create(fragment.getActivity()).getUser().isPayedUser()) {
                Intent intent = new Intent(fragment.getActivity(), FreesulActivity.class);
                fragment.startActivity(intent);
            } else {
                ((BaseActivity) fragment.getActivity()).requirePayment(true);
            }
        }
    }
}
