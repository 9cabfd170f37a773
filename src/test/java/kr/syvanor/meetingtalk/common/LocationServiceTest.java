/*
 * Hands a location straight to the app component's onLocationChanged and checks two effects. The
 * coordinates must land in the repository, and exactly one local broadcast must go out on the GPS
 * update action. The receiver is registered before the change, so the announcement cannot be
 * missed.
 */
package kr.syvanor.meetingtalk.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import kr.syvanor.meetingtalk.AppTestSupport;
import kr.syvanor.meetingtalk.app.MyApplication;
import kr.syvanor.meetingtalk.data.DataRepository;
import kr.syvanor.meetingtalk.data.RepositoryProvider;

@RunWith(RobolectricTestRunner.class)
public class LocationServiceTest {

    @Rule
    public final AppTestSupport backend = new AppTestSupport();

    @Test
    public void newLocationIsStoredAndAnnounced() {
        Context app = RuntimeEnvironment.getApplication();
        List<Intent> announced = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                announced.add(intent);
            }
        }, new IntentFilter("BROADCAST_UPDATE_GPS"));
        Location here = new Location("gps");
        here.setLatitude(37.5665);
        here.setLongitude(126.978);

        // The app component receives the location directly, without a location provider.
        MyApplication.getAppComponent(app).onLocationChanged(here);
        // Local broadcasts are delivered on the main looper, so it is idled before counting what
        // arrived.
        shadowOf(Looper.getMainLooper()).idle();

        DataRepository repository = RepositoryProvider.create(app);
        // Coordinates are compared within 1e-5, since they are read back as doubles after storing.
        assertEquals(37.5665, repository.getLatitude(), 1e-5);
        assertEquals(126.978, repository.getLongitude(), 1e-5);
        // One location change must produce exactly one announcement.
        assertEquals(1, announced.size());
    }
}
