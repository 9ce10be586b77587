// Stand-in for Google Play services location's FusedLocationProviderClient
// (com.google.android.gms.location): the last location from the platform's LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FusedLocationProviderClient {

    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context;
    }

    /** Finished task holding the newest last-known fix (null if none); it fails without location permission. */
    public Task<Location> getLastLocation() {
        try {
            return Tasks.forResult(LocationServices.lastKnownLocation(context));
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }
}
