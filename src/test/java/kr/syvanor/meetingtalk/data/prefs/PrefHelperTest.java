/*
 * Writes a string, a null, a double, a long and a boolean through PrefHelper.putValue, then reads
 * them back, partly from the raw MT_Prefs SharedPreferences to check the type each was stored as.
 */
package kr.syvanor.meetingtalk.data.prefs;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PrefHelperTest {
    @Test
    public void storesEachBoxedTypeAndIgnoresNull() {
        Context context = RuntimeEnvironment.getApplication();
        PrefHelper helper = new PrefHelper(context);
        helper.putValue("name", "kim");
        // The null put leaves the earlier "kim" in place.
        helper.putValue("name", null);
        helper.putValue("lat", 37.5665d);
        helper.putValue("when", 42L);
        helper.putValue("in", true);

        SharedPreferences prefs = context.getSharedPreferences("MT_Prefs", Context.MODE_PRIVATE);
        assertEquals("kim", helper.getString("name", "none"));
        // The double comes back as a float, so it is compared with the float literal and zero
        // tolerance.
        assertEquals(37.5665f, prefs.getFloat("lat", 0f), 0f);
        assertEquals(42L, prefs.getLong("when", 0L));
        assertEquals(true, prefs.getBoolean("in", false));
        assertEquals("none", helper.getString("missing", "none"));
    }
}
