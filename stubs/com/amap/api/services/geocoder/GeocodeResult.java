// Stand-in for AMap's search SDK (a server): forward geocoding, which nothing here asks for.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
