/*
 * Wraps the Baidu location SDK as a process-wide singleton that fetches one coordinate fix per
 * start call and reports it through a LocationCallback. start stores the callback, lazily creates
 * the client and option once, registers this object as listener and starts the client. The SDK
 * then calls onReceiveLocation, which maps the location type to success or failure. stop halts the
 * client and unregisters the listener, so start and stop are meant to be paired.
 */
package com.taltalio.healthxicheng.common;

import android.annotation.SuppressLint;
import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 定位工具
 */
public class LocationHelper implements BDLocationListener {

  /**
   * The client and option are created on the first start and reused afterwards. The callback is
   * replaced on every start, so only the latest caller is notified.
   */
  private LocationClient mLocationClient;
  private LocationClientOption mOption;
  private LocationCallback callback;

  public static LocationHelper getInstance() {
    return SingletonHolder.instance;
  }

  /**
   * The holder class is loaded only on the first getInstance call, which gives lazy creation that
   * the JVM makes thread-safe.
   */
  private static class SingletonHolder {

    private static LocationHelper instance = new LocationHelper();
  }

  private LocationHelper() {
    super();
  }

  /**
   * 开始定位
   *
   * @param iCallback 接口参考LocationCallback接口
   */
  @SuppressLint("MissingPermission")
  public void start(Context context, LocationCallback iCallback) {
    this.callback = iCallback;
    //定位初始化
    if (null == mLocationClient) {
      // The application context is used so the long-lived singleton does not keep an Activity
      // reachable.
      mLocationClient = new LocationClient(context.getApplicationContext());
    }
    mLocationClient.registerLocationListener(this);
    // Options are applied only on the first start. A scan span of 0 means the SDK locates once per
    // start instead of repeatedly.
    if (null == mOption) {
      mOption = new LocationClientOption();
      //设置定位模式为高精度
      mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
      //设置返回经纬度坐标类型
      //gcj02：国测局坐标；
      //bd09ll：百度经纬度坐标；
      //bd09：百度墨卡托坐标；
      mOption.setCoorType("bd09ll");
      //设置发起定位请求的间隔，int类型，单位ms
      //如果设置为0，则代表单次定位，即仅定位一次
      mOption.setScanSpan(0);
      //设置是否使用gps
      mOption.setOpenGps(true);
      //设置是否忽略kill process
      mOption.setIgnoreKillProcess(true);
      mLocationClient.setLocOption(mOption);
    }
    mLocationClient.start();
  }

  /**
   * 停止定位
   */
  public void stop() {
    // Calling stop before any start does nothing.
    if (null != mLocationClient) {
      mLocationClient.stop();
      mLocationClient.unRegisterLocationListener(this);
    }
  }

  @Override
  public void onReceiveLocation(BDLocation bdLocation) {
    final int locType = bdLocation.getLocType();
    // Only GPS, network, offline and cached fixes count as success. Every other type, such as an
    // error code, goes to onLocationFailed.
    final boolean located = locType == BDLocation.TypeGpsLocation
        || locType == BDLocation.TypeNetWorkLocation
        || locType == BDLocation.TypeOffLineLocation
        || locType == BDLocation.TypeCacheLocation;
    // With no callback set, the result is dropped.
    if (null != callback && located) {
      //获取经度信息
      final double longitude = bdLocation.getLongitude();
      //获取纬度信息
      final double latitude = bdLocation.getLatitude();
      //回调定位结果
      callback.onLocation(longitude, latitude);
    } else if (null != callback) {
      callback.onLocationFailed();
    }
  }

  /**
   * 定位回调
   */
  public interface LocationCallback {

    /**
     * 定位成功回调
     *
     * @param longitude 经度
     * @param latitude  纬度
     */
    void onLocation(double longitude, double latitude);

    /**
     * 定位失败回调：没有可用的经纬度
     */
    default void onLocationFailed() {
    }
  }
}
