/*
 * Marker interface with no members; implementing it only tags a type.
 */
package com.welrora.vision.internal;

public interface VisionMarker {
}
