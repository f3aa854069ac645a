/*
 * Finds and subscribes to the device accelerometer through static state. hasAccelerometer checks
 * once and caches the answer. register looks up the sensor service again, attaches the single
 * shared SensorListener at the fastest rate and keeps the caller's Callback. unregister detaches
 * that listener using the sensorManager stored by an earlier hasAccelerometer or register call, so
 * one of those must have run first.
 */
package com.bratetro.game.funnybunnyeasterpro;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.List;

/**
 * Accelerometer detection and registration.
 */
final public class SensorHelper {
  private static SensorManager sensorManager;
  private static Sensor accelerometer;
  private static boolean registered = false;
  private static SensorEventListener listener = new SensorListener();
  /**
   * Boxed so that null can mean the device has not been checked yet.
   */
  private static Boolean hasSensor;
  static Callback callback;

  
  /**
   * Register for sensor events for the given instance.
   * @param instance the callback to keep while registered
   */
  public static void register(Callback instance) {
    // Needs Start's static context, which Start.onCreate sets before the renderer calls this.
    Context context = Start.getAppContext();
    sensorManager =
        (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    
    List<Sensor> sensors =
        sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
    // With no accelerometer, nothing is attached and callback keeps its previous value.
    if (sensors.size() > 0) {
      accelerometer = sensors.get(0);
      // registered records whether the platform accepted the listener.
      registered = sensorManager
          .registerListener(listener, accelerometer, SensorManager.SENSOR_DELAY_FASTEST);
      callback = instance;
    }
  }
  
  /**
   * Stops the readings that register started.
   */
  public static void unregister() {
    sensorManager.unregisterListener(listener);
    registered = false;
  }

  /**
   * Returns whether the device has an accelerometer.
   */
  public static boolean hasAccelerometer() {
    if(hasSensor ==  null) {
      // If Start has not set its context yet, false is cached and the device is never checked
      // again.
      if (Start.getAppContext() != null) {
        Context context = Start.getAppContext();
        sensorManager =
            (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        List<Sensor> sensors =
            sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
  
        hasSensor = sensors.size() > 0;
      } else {
        hasSensor = Boolean.FALSE;
      }
    }
    return hasSensor;
  }
  
}
