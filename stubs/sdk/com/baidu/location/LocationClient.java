/*
 * Stand-in for the Baidu location SDK's LocationClient (a device).
 * Here start() asks Android's own LocationManager for updates on the main looper (GPS_PROVIDER
 * when the option opens GPS, else NETWORK_PROVIDER), and each android.location.Location is
 * handed to the registered listeners as a BDLocation; stop() removes the updates. No geocoder
 * can be had here, so the city and city code are read from the Location's extras (keys "city"
 * and "cityCode").
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	private final Context context;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();

	private final LocationListener androidListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			Bundle extras = location.getExtras();
			String city = extras == null ? null : extras.getString("city");
			String cityCode = extras == null ? null : extras.getString("cityCode");
			BDLocation bdLocation = new BDLocation(location.getLatitude(),
					location.getLongitude(), city, cityCode);
			for (BDLocationListener listener : listeners) {
				listener.onReceiveLocation(bdLocation);
			}
		}
	};

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		LocationManager manager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		String provider = option.openGps ? LocationManager.GPS_PROVIDER
				: LocationManager.NETWORK_PROVIDER;
		manager.requestLocationUpdates(provider, 0, 0, androidListener,
				Looper.getMainLooper());
	}

	public void stop() {
		((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
				.removeUpdates(androidListener);
	}
}
