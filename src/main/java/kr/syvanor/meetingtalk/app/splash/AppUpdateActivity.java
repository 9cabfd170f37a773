package kr.syvanor.meetingtalk.app.splash;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseDataBindingActivity;
import kr.syvanor.meetingtalk.binding.SingleTextBinding;

/**
 * Shown when the app info says this version must be upgraded. Tapping the update text opens
 * "INTENT_URL", or this app's store page when no URL came.
 */
public class AppUpdateActivity extends BaseDataBindingActivity<SingleTextBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_update;
    }

    @Override
    public void initViews() {
        binding.textView.setOnClickListener(this::onUpdateClick);
    }

    private void onUpdateClick(View v) {
        String url = getIntent().getStringExtra("INTENT_URL");
        if (url == null || url.isEmpty()) {
            url = "market://details?id=" + getPackageName();
        }
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
