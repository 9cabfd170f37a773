/*
 * Callbacks for ad data and ad visibility changes, plus refresh and load-more requests, on the
 * main screen.
 */
package kr.syvanor.meetingtalk.app.main;

import kr.syvanor.meetingtalk.data.model.ModelUser;

public interface MainCallback {
    void onAdDataChanged(ModelUser.AdData adData);

    void onAdVisibilityChanged(boolean isVisible);

    void onRefresh();

    void onLoadMore();
}
