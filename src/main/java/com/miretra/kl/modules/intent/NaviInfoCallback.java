/*
 * Implements the AMap navigation callback that startRouteActivity passes to the route page. Every
 * event method has an empty body, and each of the three custom-view getters returns null, so the
 * page uses no custom bottom, middle or navigation view. None of the navigation events, such as
 * route failure, arrival or exiting the page, is reported back to React Native.
 */
package com.miretra.kl.modules.intent;

import android.view.View;

import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;

/**
 * 导航回调
 *
 */
public class NaviInfoCallback implements INaviInfoCallback {
    @Override
    public void onInitNaviFailure() {
    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onArriveDestination(boolean b) {
    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {

    }

    @Override
    public void onCalculateRouteFailure(int i) {
    }

    @Override
    public void onStopSpeaking() {

    }

    @Override
    public void onReCalculateRoute(int i) {

    }

    @Override
    public void onExitPage(int i) {
    }

    @Override
    public void onStrategyChanged(int i) {

    }

    @Override
    public View getCustomNaviBottomView() {
        // Returning null here supplies no custom bottom view.
        return null;
    }

    @Override
    public View getCustomMiddleView() {
        return null;
    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onMapTypeChanged(int i) {
    }

    @Override
    public View getCustomNaviView() {
        return null;
    }
}
