/*
 * Routes events to listeners kept in three maps keyed by a group string, choosing the map from the
 * event's group and, for activity lifecycle events, from its action. Each add method keeps the
 * first listener registered under a key and ignores later ones for that key. dispatch walks the
 * chosen map's values in HashMap order, which is unspecified. Device-ID common events are only
 * logged. Other common events reach user ID listeners. An exception raised while dispatching is
 * caught and logged rather than rethrown to the caller.
 */
package com.igaworks.v2.core.events;

import android.app.Activity;
import android.util.Log;

import com.igaworks.v2.core.Adbrix;
import com.igaworks.v2.core.logging.DebugLogger;
import com.igaworks.v2.core.events.model.ActivityEvent;
import com.igaworks.v2.core.events.model.DeviceIdEvent;
import com.igaworks.v2.core.events.model.Event;
import com.igaworks.v2.core.events.model.InAppEvent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class EventBus
{
  private Map<String, ActivityListener> activityListeners = new HashMap();
  private Map<String, InAppListener> inAppListeners = new HashMap();
  private Map<String, UserIdListener> userIdListeners = new HashMap();

  public void addActivityListener(String group, ActivityListener listener) {
    // A duplicate key leaves the existing listener in place, so re-registering under the same
    // group cannot replace it.
    if (!this.activityListeners.containsKey(group))
      this.activityListeners.put(group, listener);
  }

  public void addUserIdListener(String group, UserIdListener listener)
  {
    if (!this.userIdListeners.containsKey(group))
      this.userIdListeners.put(group, listener);
  }

  public void addInAppListener(String group, InAppListener listener)
  {
    if (!this.inAppListeners.containsKey(group))
      this.inAppListeners.put(group, listener);
  }

  public void dispatch(Event event)
  {
    try {
      switch (event.group) {
      case ACTIVITY_LIFECYCLE:
        // The cast assumes every ACTIVITY_LIFECYCLE event is an ActivityEvent; any other type
        // throws ClassCastException, which the outer catch logs.
        switch (( (ActivityEvent)event).getAction())
        {
        case ON_RESUME:
          for (ActivityListener l : this.activityListeners.values())
            l.onResume( ( (ActivityEvent)event).getActivity());
          break;
        case ON_PAUSE:
          for (ActivityListener l : this.activityListeners.values())
            l.onPause( ( (ActivityEvent)event).getActivity());
          break;
        // Actions other than resume and pause reach no listener.
        default:
          break;
        }
       

        break;
      case IN_APP_EVENT:
        // The same cast assumption holds here: a non-InAppEvent in this group ends dispatch
        // through the outer catch.
        InAppEvent _e = (InAppEvent)event;
        for (InAppListener l : this.inAppListeners.values()) {
          l.onInAppEvent(_e.getName(), _e.params, _e.getTime(), _e.info);
        }
        break;
      case ABX_COMMON_EVENT:
        if ((event instanceof DeviceIdEvent)) {
          DeviceIdEvent deviceIdEvent = (DeviceIdEvent)event;
          DebugLogger.logWithLevel(Adbrix.getInstance().getContext(), "Adbrix_QA",String.format("Device ID Type: %s, Value: %s", new Object[] { deviceIdEvent.getType(), deviceIdEvent.getValue() }), 2, true);
        }
        else
        {
          for (UserIdListener l : this.userIdListeners.values()) {
            JSONObject params = event.params;

            // Both keys must be present; if either is missing, this listener is skipped without
            // any log.
            if ((params.has("user_id")) && (params.has("user_id_hash"))) {
              // Each listener call has its own try, so a listener that throws, or a non-string
              // value, does not stop the remaining listeners.
              try {
                l.onUserId(params.getString("user_id"), params.getString("user_id_hash"));
              }
              catch (Exception ignored)
              {
              }
            }
          }

          return;
        }
        break;
      default:
        // Groups not handled above are only logged at debug level.
        Log.d("Adbrix_QA", "Unknown event group : " + event.group.name());
        break;
      }
      return;
    } catch (Exception e) {
      Log.e("Adbrix_QA", "Event" + event.toString() + ">> Eventbus error: " + e.getMessage());
    }
  }

  public static abstract interface UserIdListener
  {
    public abstract void onUserId(String userId, String userIdHash);
  }

  public static abstract interface InAppListener
  {
    public abstract void onInAppEvent(String name, JSONObject params, long time, InAppEvent.Info info);
  }

  public static abstract interface ActivityListener
  {
    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);
  }
}
