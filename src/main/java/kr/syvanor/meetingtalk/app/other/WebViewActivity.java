/*
 * Shows one of two fixed web pages in an in-app WebView under a title bar. The INTENT_TYPE extra
 * picks the page: 1 shows the usage guide, and anything else shows the privacy agreement. The
 * WebView runs JavaScript, allows zoom and skips the cache, and its client keeps followed links
 * inside the same view.
 */
package kr.syvanor.meetingtalk.app.other;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseDataBindingActivity;
import kr.syvanor.meetingtalk.binding.WebViewBindingBase;

public class WebViewActivity extends BaseDataBindingActivity<WebViewBindingBase> {

    /**
     * Read from the INTENT_TYPE extra in initViews; it is 0 when the extra is absent.
     */
    private int pageType = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initViews() {
        pageType = getIntent().getIntExtra("INTENT_TYPE", 0) ;

        WebView mainWebView = binding.webView;
        mainWebView.getSettings().setBuiltInZoomControls(true) ;
        mainWebView.setWebViewClient(new SslWebViewClient()) ;
        WebSettings settings = mainWebView.getSettings() ;
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setUseWideViewPort(true);
        // LOAD_NO_CACHE fetches the page from the network on every load instead of showing a
        // stored copy.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        binding.backButton.setOnClickListener(this::onCloseClick);

        // Starts with the agreement page and title. Only pageType 1 replaces both, so a missing
        // extra or any other number shows the agreement.
        String url = "http://appservice.example/mobileapp/license.php";
        binding.titleText.setText(R.string.agreement_privacy);
        if(pageType == 1) {
            url = "http://appservice.example/mobileapp/guide.php";
            binding.titleText.setText(R.string.use_guide);
        }
        binding.webView.loadUrl(url);
    }

    private void onCloseClick(View v){
        finish();
    }

    final class SslWebViewClient extends WebViewClient {

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            new AlertDialog.Builder(WebViewActivity.this)
                    .setTitle(R.string.app_name)
                    .setMessage(R.string.notification_error_ssl_cert_invalid)
                    .setPositiveButton(R.string.continue_to, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.proceed();
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialog, int which) { handler.cancel(); }
                    }).show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the link here and returning true keeps navigation inside this WebView, so
            // the link is not handed to another app such as a browser.
            view.loadUrl(url);
            return true;
        }
    }
}
