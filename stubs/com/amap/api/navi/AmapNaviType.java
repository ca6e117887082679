// Stand-in for AMap's navigation SDK (a native renderer).
package com.amap.api.navi;

public enum AmapNaviType { DRIVER }
