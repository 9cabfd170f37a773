/*
 * Builds PushMessage objects from plain key/value maps, as a data push carries them, and checks
 * how the type string maps to PushType, how numeric fields are parsed and which text
 * getDisplayMessage shows.
 */
package kr.syvanor.meetingtalk.service.fcm;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import kr.syvanor.meetingtalk.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PushMessageTest {

    /**
     * Takes alternating keys and values: data("a", "1") gives {a=1}; an odd count throws
     * ArrayIndexOutOfBoundsException.
     */
    private static Map<String, String> data(String... keyValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) map.put(keyValues[i], keyValues[i + 1]);
        return map;
    }

    @Test
    public void chatPushIsReadAndShownWithTheSender() {
        Context context = RuntimeEnvironment.getApplication();
        PushMessage msg = new PushMessage(data("type", "chat_set_point", "from_id", "u7",
                "from_nickname", "민수", "point", "30", "level", "2"));

        assertEquals(PushMessage.PushType.chat_set_point, PushMessage.PushType.fromValue(msg.type));
        // Numbers arrive as the strings "30" and "2" and are parsed into ints.
        assertEquals(30, msg.point);
        assertEquals(2, msg.level);
        assertEquals(context.getString(R.string.push_recv_msg, "민수"), msg.getDisplayMessage(context));
    }

    @Test
    public void adminPushShowsItsContentAndAdminSenderIsNamedAdmin() {
        Context context = RuntimeEnvironment.getApplication();
        // admin_push shows the content text as is, with no sender.
        assertEquals("점검 안내", new PushMessage(data("type", "admin_push", "content", "점검 안내"))
                .getDisplayMessage(context));
        // The from_id "adminchat" shows the admin name from resources instead of the nickname "x".
        assertEquals(context.getString(R.string.push_recv_msg, context.getString(R.string.admin)),
                new PushMessage(data("type", "msg", "from_id", "adminchat", "from_nickname", "x"))
                        .getDisplayMessage(context));
    }

    @Test
    public void pushWithoutTypeCountsAsAnUnknownType() {
        Context context = RuntimeEnvironment.getApplication();
        PushMessage msg = new PushMessage(data("from_id", "u7", "from_nickname", "민수"));

        // With no type key, fromValue gives normal and the sender's nickname is still shown.
        assertEquals(PushMessage.PushType.normal, PushMessage.PushType.fromValue(msg.type));
        assertEquals(context.getString(R.string.push_recv_msg, "민수"), msg.getDisplayMessage(context));
    }
}
