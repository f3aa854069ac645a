package com.bratetro.game.funnybunnyeasterpro;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Keeps only the latest reading on each axis. Each event overwrites all three values, in m/s² as
 * SensorEvent reports for an accelerometer.
 */
final class SensorListener implements SensorEventListener {
  /** The current acceleration on the x axis. */
  private float accelX = 0;
  /** The current acceleration on the y axis. */
  private float accelY = 0;
  /** The current acceleration on the z axis. */
  private float accelZ = 0;

  /** {@inheritDoc} */
  @Override
  public final void onAccuracyChanged(Sensor sensor, int accuracy) {

  }

  /** {@inheritDoc} */
  @Override
  public final void onSensorChanged(SensorEvent event) {

    accelX = event.values[0];
    accelY = event.values[1];
    accelZ = event.values[2];
  }
}
