// Stand-in for Google Play services (location): LocationServices under its ProGuard name (a = API, b = FusedLocationApi).
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public class i {
    public static final Api a = LocationServices.API;
    public static final FusedLocationProviderApi b = LocationServices.FusedLocationApi;
}
