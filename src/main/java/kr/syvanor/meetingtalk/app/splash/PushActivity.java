/*
 * Entry screen for a tapped push notification: it reads the PushMessage from the "ARG_PUSH_MSG"
 * extra. With no live MainActivity it restarts the app through SplashActivity in a fresh task,
 * passing the message along; otherwise it puts the message on MainActivity's static field and asks
 * the application to close every activity except the main one.
 */
package kr.syvanor.meetingtalk.app.splash;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.MyApplication;
import kr.syvanor.meetingtalk.app.main.MainActivity;
import kr.syvanor.meetingtalk.service.fcm.PushMessage;

public class PushActivity extends AppCompatActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_push);

        final PushMessage pushMessage = (PushMessage) getIntent().getSerializableExtra(
            "ARG_PUSH_MSG");

        MyApplication app = MyApplication.getInstance();
        // A null static instance is taken to mean the main screen is not running.
        if (MainActivity.instance == null) {
            Intent intent = new Intent(PushActivity.this, SplashActivity.class);
            intent.putExtra("ARG_PUSH_MSG", pushMessage);
            // NEW_TASK with CLEAR_TASK drops any existing back stack, so the splash starts clean.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

            finish();
        } else {
            // The message is handed over through a static field instead of an intent extra.
            MainActivity.pushMessage = pushMessage;
            app.finishActivitiesExceptMain();
        }
    }
}
