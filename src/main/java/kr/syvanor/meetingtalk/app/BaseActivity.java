/*
 * Base for the app's screens. It builds a non-cancelable loading dialog in setContentView and
 * counts nested showProgress calls so that each one needs a matching hideProgress. Between onStart
 * and onStop it registers three local broadcast receivers, for push token, GPS update and push
 * message events. It also provides permission checks, a prompt to open app settings, a two-press
 * back exit and the route to the wallet screen.
 */
package kr.syvanor.meetingtalk.app;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.pay.WalletActivity;
import kr.syvanor.meetingtalk.util.ToastUtil;

public class BaseActivity extends AppCompatActivity {
    /**
     * Permission groups meant for hasPermissions, isPermanentlyDenied and requestPermissions.
     */
    protected static final String[] cameraAndStoragePermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    protected static final String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Set in setContentView and cleared in onDestroy only if it still points at the destroyed
     * activity, so a newer screen's value is not erased.
     */
    private static Activity currentActivity;

    /**
     * When true, the first back press only shows a toast and sets backPressed; a second press
     * before ExitResetTask clears it 2000 ms later finishes the activity.
     */
    protected boolean doubleBackToExit = false;
    /**
     * Package-private so that ExitResetTask can reset it.
     */
    boolean backPressed = false;

    private Dialog progressDialog = null;
    /**
     * Extra showProgress calls made while the dialog is already up; each one is undone by one
     * hideProgress before the dialog is dismissed.
     */
    private int progressCount = 0;
    private boolean progressShowing = false;

    // Broadcast Receivers
    protected List<BroadcastReceiver> receivers = new ArrayList<>();

    public static void requestPermissions(Activity activity, String[] permissions) {
        // The fixed request code 2001 is what onRequestPermissionsResult receives for these
        // requests.
        ActivityCompat.requestPermissions(activity, permissions, 2001);
    }

    /**
     * From login, a dialog offers to open the wallet, but on WalletActivity itself only a toast is
     * shown; otherwise the wallet opens at once.
     */
    public final void requirePayment(boolean isFromLogin) {
        if (isFromLogin) {
            if(this instanceof WalletActivity) {
                ToastUtil.show(this, R.string.allow_payed_user);
                return;
            }
            new CustomAlertDialog.Builder(this)
                    .setTitle(R.string.alarm)
                    .setMessage(getString(R.string.allow_payed_user))
                    .setPositiveButton(R.string.do_pay, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            openWalletPage();
                        }
                    })
                    .setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
                        // An empty handler, so the negative button only closes the dialog.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .show();
        } else
            openWalletPage();
    }

    private void openWalletPage() {
        Intent intent = new Intent(this, WalletActivity.class);
        startActivity(intent);
    }

    /**
     * Stops at the first permission that is not granted; an empty array returns true.
     */
    protected final boolean hasPermissions(String[] permissions) {
        for (final String permission : permissions)
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED)
                return false;
        return true;
    }

    /**
     * shouldShowRequestPermissionRationale is also false before a permission is first requested,
     * so a permission that was never asked for counts as permanently denied here; an empty array
     * returns false.
     */
    public final boolean isPermanentlyDenied(String[] permissions) {
        for (final String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED && !ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                return true;
            }
        }
        return false;
    }

    public final void showPermissionSettings(final int requestCode) {
        new AlertDialog.Builder(this).setMessage(getString(R.string.pms_des)).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final Intent i = new Intent();
                i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                i.setData(Uri.fromParts("package", getPackageName(), null));
                // The caller's request code comes back in onActivityResult, where permissions can
                // be checked again.
                startActivityForResult(i, requestCode);
            }
        }).show();
    }

    /**
     * Example: three showProgress calls raise the count from 0 to 2; two hides bring it back to 0,
     * and only the third hide dismisses. Calls made while nothing is showing do nothing.
     */
    public void hideProgress() {
        if (true == progressShowing) {
            if (0 != progressCount) {
                progressCount--;
                return;
            }

            if (null != progressDialog && progressDialog.isShowing()) {
                boolean bDismiss = true;
                // The dialog was created with a theme, so its context is a wrapper, and the base
                // context is the owning activity.
                Context context = ((ContextWrapper) progressDialog.getContext()).getBaseContext();
                if (context instanceof Activity) {
                    // isDestroyed exists only from API 17, so older versions can check only
                    // isFinishing; a dialog of a finishing or destroyed activity is left alone.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                            bDismiss = false;
                        }
                    } else {
                        if (((Activity) context).isFinishing()) {
                            bDismiss = false;
                        }
                    }
                }

                if (false != bDismiss) {
                    try {
                        progressDialog.dismiss();
                    } catch (Exception e) {

                    }
                }
            }
            // Reset even when the dismiss was skipped, so the next showProgress calls show again.
            progressShowing = false;
        }
    }

    /**
     * The dialog exists only after setContentView(int) has run.
     */
    public void showProgress() {
        if (true == progressShowing) {
            progressCount++;
        } else {
            progressDialog.show();

            progressShowing = true;
            progressCount = 0;
        }
    }

    @Override
    public void onBackPressed() {
        if (doubleBackToExit) {
            if (!backPressed) {
                backPressed = true;
                Toast.makeText(this, getResources().getString(R.string.app_finish_message),
                        Toast.LENGTH_SHORT).show();
                // The Handler uses the main thread's looper, so the reset runs on the UI thread
                // after 2000 ms.
                new Handler().postDelayed(new ExitResetTask(this), 2000);
            } else {
                finish();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Receivers are created on every onStart and tracked in receivers so that onStop can
        // unregister exactly these instances.
        PushTokenReceiver receiver = new PushTokenReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("BROADCAST_EVENT_SET_PUSH_TOKEN"));
        receivers.add(receiver);

        GpsUpdateReceiver receiver2 = new GpsUpdateReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver2, new IntentFilter("BROADCAST_UPDATE_GPS"));
        receivers.add(receiver2);

        PushMessageReceiver receiver3 = new PushMessageReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver3, new IntentFilter("BROADCAST_RECV_PUSHMSG"));
        receivers.add(receiver3);
    }

    @Override
    public void onStop() {
        for (int i = 0; i < receivers.size(); i++)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receivers.get(i));
        // Cleared so that the next onStart does not unregister stale receivers twice.
        receivers.clear();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The check keeps a newer screen's reference when an older activity is destroyed later.
        if (currentActivity == this)
            currentActivity = null;
        super.onDestroy();
    }

    @Override
    public void setContentView(int resourceID) {
        super.setContentView(resourceID);

        currentActivity = this;

        progressDialog = new Dialog(this, R.style.Loading_ProgressDialog);
        if(null != progressDialog.getWindow())
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        progressDialog.setCancelable(false);
        View view = LayoutInflater.from(this).inflate(R.layout.item_progressbar, null);
        progressDialog.setContentView(view);
        ProgressBar progressBar = (ProgressBar) progressDialog.findViewById(R.id.progressBar1);
        progressBar.setIndeterminate(true);
        // MULTIPLY blends the spinner drawable with the primary dark color.
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.MULTIPLY);
    }
}
