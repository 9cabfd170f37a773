/*
 * Shows the event tab: a list of event banners fetched for the current user, and a WebView that
 * hides the bottom layout once a page finishes loading. initViews first connects the
 * CustomerViewModel's state to the host activity's progress indicator. It then starts the event
 * list request, whose EventListObserver reports back through that view model. Tapping an open
 * banner opens the event's target address with the user's encrypted id attached.
 */
package kr.syvanor.meetingtalk.app.other.notice_event;

import android.app.AlertDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseActivity;
import kr.syvanor.meetingtalk.app.BaseDataBindingFragment;
import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.app.other.CustomerViewModel;
import kr.syvanor.meetingtalk.app.other.EventListObserver;
import kr.syvanor.meetingtalk.binding.CustomerBinding;
import kr.syvanor.meetingtalk.data.DataRepository;
import kr.syvanor.meetingtalk.data.RepositoryProvider;
import kr.syvanor.meetingtalk.data.remote.ApiHelper;
import kr.syvanor.meetingtalk.util.ToastUtil;

public final class EventFragment extends BaseDataBindingFragment<CustomerBinding> {

    private CustomerViewModel viewModel;
    private EventListAdapter adapter;
    @Override public int getLayoutId() {
        return R.layout.fragment_event;
    }

    /**
     * Casts the host to BaseActivity, so this fragment must live inside one. LOADING shows the
     * progress indicator, and every other state hides it.
     */
    private void updateLoadingState(BaseViewModel.LoadState state) {
        if (state == BaseViewModel.LoadState.LOADING) {
            ((BaseActivity) getActivity()).showProgress();
        } else {
            ((BaseActivity) getActivity()).hideProgress();
        }
    }

    @Override public void initViews() {
        // ViewModelProviders.of(this) scopes the view model to this fragment, so it survives
        // configuration changes for as long as the fragment lives.
        viewModel = ViewModelProviders.of(this).get(CustomerViewModel.class);
        viewModel.init(getActivity());
        // With this fragment as lifecycle owner, state changes are delivered only while the
        // fragment is at least started.
        viewModel.state.observe(this, this::updateLoadingState);
        binding.setViewModel(viewModel);

        WebView mainWebView = binding.webView;
        mainWebView.getSettings().setBuiltInZoomControls(true) ;
        mainWebView.setWebViewClient(new EventWebViewClient()) ;
        WebSettings settings = mainWebView.getSettings() ;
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
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Makes JsBridge reachable from scripts in the loaded page under the name app_bridge.
        mainWebView.addJavascriptInterface(new JsBridge(), "app_bridge");

        binding.messageList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new EventListAdapter(getActivity(), new ArrayList<>(), binding.messageList);
        adapter.clickListener = event -> {
            DataRepository repository = RepositoryProvider.create(getActivity());
            String url = event.getTarget_url();
            // Adds the id as the first query parameter when the address has no '?', and as an
            // extra parameter otherwise. For example, .../event becomes .../event?id=<encrypted
            // id>, and .../event?no=3 becomes .../event?no=3&id=<encrypted id>.
            if(!url.contains("?"))
                url += "?id="+ ApiHelper.encrypt(repository.getUser().getId());
            else
                url += "&id="+ApiHelper.encrypt(repository.getUser().getId());
            ToastUtil.openUrl(getActivity(), url);
        };
        binding.messageList.setAdapter(adapter);

        // load the event list
        viewModel.state.setValue(BaseViewModel.LoadState.LOADING);
        DataRepository repository = RepositoryProvider.create(viewModel.context);
        // The subscription is handed to the view model through addDisposable. Replies go to
        // EventListObserver, which gets this view model and its context instead of this fragment.
        viewModel.addDisposable(repository.getEventList(repository.getUser().getId()).subscribeWith(new EventListObserver(viewModel, viewModel.context)));
    }

    final class EventWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The bottom layout stays visible until a page finishes loading and is then hidden;
            // nothing in this fragment shows it again.
            binding.bottomLayout.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            new AlertDialog.Builder(getActivity())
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
            // Returning true after loading the link keeps navigation inside this WebView.
            view.loadUrl(url);
            return true;
        }
    }

    public final class JsBridge {

        @JavascriptInterface
        public void click_popup() {
        }
    }

}
