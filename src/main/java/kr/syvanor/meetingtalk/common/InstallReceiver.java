/*
 * Handles the install broadcast. It first hands the intent to the AbxReceiver library receiver.
 * Then, only when a "referrer" extra is present, it stores that string as the session key and
 * sends it to the server. Without the extra, the library call is the only effect.
 */
package kr.syvanor.meetingtalk.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.igaworks.v2.core.AbxReceiver;

import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.app.MyApplication;
import kr.syvanor.meetingtalk.data.RepositoryProvider;
import kr.syvanor.meetingtalk.data.model.BaseModel;
import kr.syvanor.meetingtalk.data.remote.ApiObserver;

/**
 * 설치 > 구글스토어 접속 > APK다운로드 > 설치 .
 * 설치 중 Receiver. .
 */
public class InstallReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		AbxReceiver awReceiver = new AbxReceiver();
		awReceiver.onReceive(context, intent);
		
		String sessionKey = intent.getStringExtra("referrer");
		
		if (sessionKey != null)
		{
		   Log.i("MyApp", "Received the following intent " + sessionKey);
		   RepositoryProvider.create(MyApplication.getInstance()).setSessionKey(sessionKey);
		   // The view model is made here only to give the request a context and a holder for its
		   // disposable, and init(context) runs before model.context is read on the next line.
		   BaseViewModel model = new BaseViewModel();
		   model.init(context);
		   model.addDisposable(RepositoryProvider.create(model.context).sendSessionKey(sessionKey).subscribeWith(new ApiObserver<BaseModel>(model.context, (byte) 0) {}));
		}

	}

}
