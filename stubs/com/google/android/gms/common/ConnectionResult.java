// Stand-in for Google Play services' ConnectionResult (com.google.android.gms.common): the type a
// failed GoogleApiClient connection reports. The stand-in client never fails, so it holds nothing.
package com.google.android.gms.common;

public class ConnectionResult {
}
