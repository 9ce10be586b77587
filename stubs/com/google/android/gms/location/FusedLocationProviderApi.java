// Stand-in for Google Play services location's FusedLocationProviderApi
// (com.google.android.gms.location): the last location, read from the platform's LocationManager.
package com.google.android.gms.location;

import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;

public interface FusedLocationProviderApi {
    /** The newest last-known GPS or network fix, or null; SecurityException without location permission. */
    Location getLastLocation(GoogleApiClient client);
}
