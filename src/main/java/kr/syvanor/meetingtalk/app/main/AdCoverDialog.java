/*
 * Shows a cover ad in a dialog, either as an image or as a web page, depending on the isImage flag
 * given to create. setupContent inflates the layout, wires the click handlers and configures the
 * WebView. create then fills whichever of the two views applies and hides the other. Results reach
 * the caller through AdCoverListener: a dismissal from onCloseClicked or from page script through
 * the app_bridge object, or a confirmation that carries whether ivCheck is selected.
 */
package kr.syvanor.meetingtalk.app.main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseDialog;
import kr.syvanor.meetingtalk.binding.BannerBindingBase;
import kr.syvanor.meetingtalk.util.ImageLoader;

public final class AdCoverDialog extends BaseDialog {
    /**
     * Each callback fires just before the dialog dismisses itself, and onAdConfirmed receives the
     * selected state of ivCheck as it is at the moment of the click.
     */
    public interface AdCoverListener {
        void onPopupDismissed();
        void onAdConfirmed(boolean checked);
    }

    private String           url;
    private boolean          isImage;       // 이미지광고인가
    private BannerBindingBase binding;
    private AdCoverListener  listener;
    /**
     * Kept so that AdWebViewClient can build its alert on the same context the caller passed to
     * create.
     */
    private Context dialogContext;

    private AdCoverDialog(Context context) {
        super(context);
    }

    /**
     * This method reads binding, which only setupContent assigns, so setupContent must already
     * have run on the new instance before the view lookups below.
     */
    public static AdCoverDialog create(Context context, String url, boolean isImage, AdCoverListener listener) {
        AdCoverDialog instance = new AdCoverDialog(context);
        instance.listener = listener;
        instance.dialogContext = context;
        instance.url = url;
        instance.isImage = isImage;

        // Exactly one of the two views ends up visible. An image ad hands the URL and a drawable
        // resource to ImageLoader for ivPhoto, and any other ad loads the URL as a page in
        // wvBanner.
        if (instance.isImage) {
            ImageLoader.load(
                    instance.dialogContext,
                    instance.binding.ivPhoto,
                    url,
                    R.drawable.xml_bg_rounded_white);
            instance.binding.ivPhoto.setVisibility(View.VISIBLE);
            instance.binding.wvBanner.setVisibility(View.GONE);
        }
        else {
            instance.binding.wvBanner.loadUrl(instance.url);
            instance.binding.ivPhoto.setVisibility(View.GONE);
            instance.binding.wvBanner.setVisibility(View.VISIBLE);
        }

        return instance;
    }

    /**
     * The listener is optional; when it is null, the dialog still dismisses.
     */
    private void onCloseClicked(View view) {
        if (listener != null) listener.onPopupDismissed();
        dismiss();
    }

    /**
     * Flips the selected state of whatever view it receives, so it needs no instance and works as
     * a method reference.
     */
    private static void toggleSelected(View view) {
        view.setSelected(!view.isSelected());
    }

    private void onConfirmClicked(View view) {
        if (listener != null) listener.onAdConfirmed(binding.ivCheck.isSelected());
        dismiss();
    }

    /**
     * The checkbox state lives only in the selected flag of ivCheck, which onConfirmClicked later
     * reads.
     */
    private void onCheckboxClicked(View view) {
        binding.ivCheck.setSelected(!binding.ivCheck.isSelected());
    }

    @Override
    public void setupContent() {
        binding = (BannerBindingBase) android.databinding.DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_cover_ads, null, false);
        setContentView(binding.getRoot());
        // Click wiring as it stands: llConfirm toggles ivCheck, btnClose confirms with the check
        // state, ivCheck toggles itself and ivPhoto dismisses.
        binding.llConfirm.setOnClickListener(this::onCheckboxClicked);
        binding.btnClose .setOnClickListener(this::onConfirmClicked);
        binding.ivCheck  .setOnClickListener(AdCoverDialog::toggleSelected);
        binding.ivPhoto .setOnClickListener(this::onCloseClicked);

        WebView webView = binding.wvBanner;
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setWebViewClient(new AdWebViewClient());

        WebSettings settings = webView.getSettings();
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setSupportMultipleWindows(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setUseWideViewPort(true);
        // Pages are fetched fresh each time instead of being served from the WebView cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Page script reaches PopupJsBridge as the global app_bridge object, which needs
        // JavaScript to stay enabled above.
        webView.addJavascriptInterface(new PopupJsBridge(), "app_bridge");
    }

    public final class PopupJsBridge {
        @JavascriptInterface
        public void click_popup() {
            // Called on the WebView's bridge thread; the listener opens dialogs, so it runs on the UI thread.
            binding.wvBanner.post(() -> {
                if (listener != null) listener.onPopupDismissed();
                AdCoverDialog.this.dismiss();
            });
        }
    }

    final class AdWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            new AlertDialog.Builder(dialogContext)
                    .setTitle(R.string.app_name)
                    .setMessage(R.string.notification_error_ssl_cert_invalid)
                    .setPositiveButton(R.string.continue_to, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.proceed();
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.cancel();
                        }
                    })
                    .show();
        }
    }
}
