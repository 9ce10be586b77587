// Stand-in for the Places SDK's Place (com.google.android.libraries.places.api.model): a picked
// place's name and point. No Places service is served here; whoever picks a place supplies one.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public abstract class Place {

    public abstract String getName();

    public abstract LatLng getLatLng();
}
