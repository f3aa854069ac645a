package com.bratetro.game.funnybunnyeasterpro;

/**
 * Marker for objects that register for sensor events.
 */
public interface Callback {
}
