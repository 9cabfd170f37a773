/*
 * Turns incoming push data into a PushMessage, filters it, broadcasts it inside the app, and
 * usually posts a system notification that opens PushActivity. Messages with no display text, and
 * level-2 messages for users at level 5 or above, are dropped before the broadcast. Sound and
 * vibration follow the stored user's settings: on API 26 and later through one of four channels,
 * and before that through notification defaults. A new device token is saved to the repository and
 * then announced by a local broadcast.
 */
package kr.syvanor.meetingtalk.service.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.MyApplication;
import kr.syvanor.meetingtalk.app.chat.ChatActivity;
import kr.syvanor.meetingtalk.app.splash.PushActivity;
import kr.syvanor.meetingtalk.data.RepositoryProvider;
import kr.syvanor.meetingtalk.data.model.ModelUser;
import kr.syvanor.meetingtalk.util.ToastUtil;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {
  @Override public final void onMessageReceived(RemoteMessage message) {
    // Returning here keeps a message without a data payload from reaching the PushMessage
    // constructor, which reads from that map.
    if (message.getData() == null) {
      return;
    }

    Map<String, String> data = message.getData();
    MyApplication sampleApplication = ((MyApplication) getApplication());
    PushMessage pushMessage = new PushMessage(data);

    ModelUser modelUser = RepositoryProvider.create(this).getUser();
    // The result is null only for an admin push without content, because that path returns content
    // directly. It is empty when no nickname is known. Either case drops the message. The call
    // also rewrites fromNickname, so the broadcast and notification below carry the adjusted name.
    if (pushMessage.getDisplayMessage(this) == null || pushMessage.getDisplayMessage(this).isEmpty()) {
      return;
    }
    // level is 0 when the push has no "level" field. For example, a level-2 push for a stored user
    // at level 5 stops here, while the same push with no stored user continues.
    if (pushMessage.level == 2) {
      if (modelUser != null && modelUser.getLevel() >= 5) {
        return;
      }
    }

    // The in-app broadcast goes out for every message that passed the filters above, including
    // ones that later get no notification.
    Intent pushIntent = new Intent("BROADCAST_RECV_PUSHMSG");
    pushIntent.putExtra("ARG_PUSH_MSG", pushMessage);
    LocalBroadcastManager.getInstance(this).sendBroadcast(pushIntent);

    // The notification is skipped only when a non-admin push arrives while the app state is past
    // BACKGROUND in enum order and the current activity is a ChatActivity. Admin pushes are never
    // skipped here.
    if (PushMessage.PushType.fromValue(pushMessage.type) != PushMessage.PushType.admin
        && sampleApplication.appState.ordinal() > MyApplication.AppState.BACKGROUND.ordinal()
        && sampleApplication.currentActivity != null) {
      if (sampleApplication.currentActivity instanceof ChatActivity) {
        return;
      }
    }

    Intent intent = new Intent(this, PushActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    intent.putExtra("ARG_PUSH_MSG", pushMessage);

    // With the fixed request code 0 and FLAG_UPDATE_CURRENT, each new pending intent replaces the
    // extras of the previous one. FLAG_ONE_SHOT lets it be sent once.
    PendingIntent pendingIntent = PendingIntent.getActivity(this /* Context */, 0 /* Request code */, intent,
        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

    Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    NotificationCompat.Builder notificationBuilder
        = new NotificationCompat.Builder(this)
        .setSmallIcon(R.mipmap.ic_launcher);
    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_icon);
    // The large icon is scaled down only below API 27 (O_MR1); on newer versions the decoded
    // bitmap is passed on unchanged.
    if (bitmap != null
        && Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
      // Get the standard size of notification icons.
      Resources resources = notificationBuilder.mContext.getResources();
      int maxWidth =
              resources.getDimensionPixelSize(
                      android.support.compat.R.dimen.compat_notification_large_icon_max_width);
      int maxHeight =
              resources.getDimensionPixelSize(
                      android.support.compat.R.dimen.compat_notification_large_icon_max_height);

      // The smaller of the two ratios is used, so both sides fit and the aspect ratio is kept. For
      // example, a 512x256 bitmap with a 256x256 limit gives ratios 0.5 and 1.0; with 0.5 the
      // result is 256x128. Math.max(1, ...) avoids dividing by a zero size.
      if ((bitmap.getWidth() > maxWidth || bitmap.getHeight() > maxHeight)) {
        // Determine the max size it should be.
        double ratioW = (double) maxWidth / Math.max(1, bitmap.getWidth());
        double ratioH = (double) maxHeight / Math.max(1, bitmap.getHeight());
        double ratio = Math.min(ratioW, ratioH);
        bitmap =
                Bitmap.createScaledBitmap(
                        bitmap,
                        ((int) Math.ceil(ratio * bitmap.getWidth())),
                        ((int) Math.ceil(ratio * bitmap.getHeight())),
                        true);
      }
    }
    notificationBuilder.setLargeIcon(bitmap);
    String title = getString(R.string.push_recv_title);
    // Pushes whose sender id is admin or adminchat get the localized admin title instead of the
    // generic one.
    if ("admin".equals(pushMessage.fromId) || "adminchat".equals(pushMessage.fromId)) {
      title = getResources().getString(R.string.admin);
    }
    notificationBuilder = notificationBuilder.setContentTitle(title)
        .setContentText(pushMessage.getDisplayMessage(this))
        .setAutoCancel(true);
    // The last two arguments are the light's on and off times in milliseconds: 500 on, 2000 off.
    notificationBuilder.setLights(173, 500, 2000);
    notificationBuilder.setContentIntent(pendingIntent);


    // Sound and vibration default to on. Only a stored user whose flag is false turns each one
    // off, so with no stored user both stay on.
    boolean isVibrateEnable = true;
    if (modelUser != null && modelUser.is_vibrate() == false) {
      isVibrateEnable = false;
    }
    boolean isSoundEnable = true;
    if (modelUser != null && modelUser.is_sound() == false) {
      isSoundEnable = false;
    }

    NotificationManager notificationManager =  (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    // From API 26 the channel, not the builder, decides sound and vibration. All four channels are
    // created on every message, and one is chosen from the two flags: both on gives ALL, sound
    // only gives SOUND, vibration only gives VIBRATE, and neither gives NONE.
    if (android.os.Build.VERSION.SDK_INT >= 26) {
      String CHANNEL_ALL = "mt_notification_all";
      String CHANNEL_SOUND = "mt_notification_sound";
      String CHANNEL_VIBRATE = "mt_notification_vibrate";
      String CHANNEL_NONE = "mt_notification_none";
      // One channel for each sound/vibration combination
      NotificationChannel notificationChannelEveryting =
              new NotificationChannel(CHANNEL_ALL, CHANNEL_ALL, NotificationManager.IMPORTANCE_HIGH);
      notificationChannelEveryting.enableVibration(true);
      notificationManager.createNotificationChannel(notificationChannelEveryting);

      NotificationChannel notificationChannel =
              new NotificationChannel(CHANNEL_SOUND, CHANNEL_SOUND, NotificationManager.IMPORTANCE_HIGH);
      notificationChannel.enableVibration(false);
      notificationManager.createNotificationChannel(notificationChannel);

      NotificationChannel notificationChannel2 =
              new NotificationChannel(CHANNEL_VIBRATE, CHANNEL_VIBRATE, NotificationManager.IMPORTANCE_HIGH);
      notificationChannel2.setSound(null,null);
      notificationChannel2.enableVibration(true);
      notificationManager.createNotificationChannel(notificationChannel2);

      NotificationChannel notificationChannel3 =
              new NotificationChannel(CHANNEL_NONE, CHANNEL_NONE, NotificationManager.IMPORTANCE_HIGH);
      notificationChannel3.setSound(null,null);
      notificationChannel3.enableVibration(false);
      notificationManager.createNotificationChannel(notificationChannel3);

      // The channel id set first is overwritten when vibration is on, so sound off with vibration
      // on ends on CHANNEL_VIBRATE.
      if (isSoundEnable == false) {
        notificationBuilder.setChannelId(CHANNEL_NONE);
        if (isVibrateEnable == true) {
          notificationBuilder.setChannelId(CHANNEL_VIBRATE);
        }
      } else {
        if (isVibrateEnable) {
          notificationBuilder.setChannelId(CHANNEL_ALL);
        } else {
          notificationBuilder.setChannelId(CHANNEL_SOUND);
        }
      }
    } else {
      // Below API 26 the builder defaults carry the settings. With both off no defaults are set,
      // so the notification has no sound or vibration defaults. ToastUtil.vibrate is also called
      // whenever vibration is on.
      if (isSoundEnable == false) {
        if (isVibrateEnable == true) {
          notificationBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
          ToastUtil.vibrate(getApplicationContext());
        }
      } else if (isVibrateEnable == false) {
        notificationBuilder.setDefaults(Notification.DEFAULT_SOUND);
        notificationBuilder.setSound(defaultSoundUri);
      } else {
        notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
        notificationBuilder.setSound(defaultSoundUri);
        ToastUtil.vibrate(getApplicationContext());
      }
    }
    // A wake lock that turns the screen on is taken before posting. acquire(5000) releases it
    // automatically after 5 seconds.
    PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
    int levelAndFlags = PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP;
    final PowerManager.WakeLock wakelock = pm.newWakeLock(levelAndFlags, "TAG");
    wakelock.acquire(5000);
    // The notification id is always 0, so each new push replaces the previous notification instead
    // of adding another.
    notificationManager.notify(0, notificationBuilder.build());
  }

  @Override public final void onNewToken(String deviceToken) {
    super.onNewToken(deviceToken);
    Intent registrationComplete = new Intent("BROADCAST_EVENT_SET_PUSH_TOKEN");
    // The token is stored before the broadcast goes out, so a receiver that reads the repository
    // on that event finds the new token.
    RepositoryProvider.create(MyApplication.getInstance()).setPushToken(deviceToken);
    LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
  }
}
