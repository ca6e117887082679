// Stand-in for AMap's search SDK (a server).
package com.amap.api.services.core;

public class AMapException extends Exception {
    public AMapException(String message) {
        super(message);
    }
}
