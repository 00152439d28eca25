/*
 * Empty abstract class with no members, state or behaviour of its own.
 */
package com.welrora.vision.internal;

public abstract class ReservedMarkerTwo  {
}
