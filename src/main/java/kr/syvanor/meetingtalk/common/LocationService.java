/*
 * Finds the device location and keeps the repository's stored latitude and longitude current. The
 * constructor calls getLocation at once. That asks the network provider, then GPS, for a last
 * known fix and registers this object for periodic updates. Later fixes arrive in
 * onLocationChanged, which stores them and sends a local broadcast. Stored coordinates are the
 * fallback when permission is missing or no fix exists, and zero is treated as no coordinate.
 */
package kr.syvanor.meetingtalk.common;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import kr.syvanor.meetingtalk.app.MyApplication;
import kr.syvanor.meetingtalk.data.DataRepository;
import kr.syvanor.meetingtalk.data.RepositoryProvider;

public final class LocationService extends Service implements LocationListener {

	private final Context context;

	boolean gpsEnabled = false;
	boolean networkEnabled = false;
	public boolean canGetLocation = false;

	Location location;
	protected LocationManager locationManager;

	public static float distanceBetween(double startLatitude,
	                                    double startLongitude,
	                                    double endLatitude,
	                                    double endLongitude) {
		// Returns -1 whenever any coordinate is zero or negative, so points south of the equator
		// or west of Greenwich give -1 too.
		if (startLatitude <= 0 || startLongitude <= 0 || endLatitude <= 0 || endLongitude <= 0) {
			return -1;
		}

		Location startLocation = new Location("default");
		startLocation.setLatitude(startLatitude);
		startLocation.setLongitude(startLongitude);
		Location endLocation = new Location("default");
		endLocation.setLatitude(endLatitude);
		endLocation.setLongitude(endLongitude);

		// The result is the distance in metres from Location.distanceTo; the provider name
		// "default" only labels the temporary Location objects.
		return endLocation.distanceTo(startLocation);

	}

	/**
	 * Built directly with a context rather than started by the system, and it locates at once, so
	 * the context must already support permission checks and system services.
	 */
	public LocationService(Context context) {
		this.context = context;
		getLocation();
	}

	private void saveLocation(double latitude, double longitude) {
		// A zero latitude or longitude counts as no data: neither the field nor the repository
		// changes, so stored values are never replaced by zero.
		if (latitude != 0 && longitude != 0) {
			location = new Location("default");
			location.setLatitude(latitude);
			location.setLongitude(longitude);

			DataRepository repository = RepositoryProvider.create(MyApplication.getInstance());
			repository.setLatitude(latitude);
			repository.setLongitude(longitude);
		}
	}

	@TargetApi(23)
	public Location getLocation() {
		Location location = new Location("default");
		DataRepository repository = RepositoryProvider.create(MyApplication.getInstance());
		double latitude = repository.getLatitude();
		double longitude = repository.getLongitude();

		// On API 23 and later with neither fine nor coarse permission granted, no provider is
		// touched and the stored coordinates come back in the local Location, even when they are
		// zero.
		if (Build.VERSION.SDK_INT >= 23 &&
				ContextCompat.checkSelfPermission(context,
						Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context,
						Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			saveLocation(latitude, longitude);
			location.setLatitude(latitude);
			location.setLongitude(longitude);
			return location;
		}

		try {
			locationManager = (LocationManager) context
					.getSystemService(LOCATION_SERVICE);

			// 현재 GPS 사용유무
			gpsEnabled = locationManager
					.isProviderEnabled(LocationManager.GPS_PROVIDER);

			// 네트워크 사용유무
			networkEnabled = locationManager
					.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

			if (gpsEnabled || networkEnabled) {
				this.canGetLocation = true;
				// network 프로바이더에게 정보 얻기
				if (networkEnabled) {
					// Registers for network updates at most every 60000 ms or 10 m of movement,
					// then takes the provider's last known fix if it has one.
					locationManager.requestLocationUpdates(
							LocationManager.NETWORK_PROVIDER,
							60000,
							10, this);
					Log.d("Network", "Network");
					if (locationManager != null) {
						this.location = locationManager
								.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
						if (this.location != null) {
							latitude = this.location.getLatitude();
							longitude = this.location.getLongitude();

						}
					}
				}
				// GPS 프로바이더에게 위치받기
				if (gpsEnabled) {
					// GPS is asked only when the network branch left this.location null, so at
					// most one last-known fix is used.
					if (this.location == null) {
						locationManager.requestLocationUpdates(
								LocationManager.GPS_PROVIDER,
								60000,
								10, this);
						Log.d("GPS Enabled", "GPS Enabled");
						if (locationManager != null) {
							this.location = locationManager
									.getLastKnownLocation(LocationManager.GPS_PROVIDER);
							if (this.location != null) {
								latitude = this.location.getLatitude();
								longitude = this.location.getLongitude();
							}
						}
					}
				}
			}

		} catch (Exception e) {

		}
		// With no fix, saveLocation also fills this.location from nonzero stored coordinates, so
		// the return is null only when those are zero; e.g. stored 37.5 and 127.0 come back as a
		// Location with those values.
		if (this.location == null) {
			saveLocation(latitude, longitude);
		} else {
			saveLocation(this.location.getLatitude(), this.location.getLongitude());
		}
		return this.location;
	}

	@Override
	public void onLocationChanged(Location location) {
		this.location = location;
		if (this.location != null) {
			DataRepository repository = RepositoryProvider.create(MyApplication.getInstance());
			repository.setLatitude(this.location.getLatitude());
			repository.setLongitude(this.location.getLongitude());
		}
		// The broadcast carries no extras, so receivers must read the coordinates from the
		// repository, and it is sent even when the location is null.
		Intent intent = new Intent("BROADCAST_UPDATE_GPS");

		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}
}
