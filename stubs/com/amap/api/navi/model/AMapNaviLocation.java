// Stand-in for AMap's navigation SDK (a native renderer): the position navigation reports.
package com.amap.api.navi.model;

public class AMapNaviLocation {
}
