// Stand-in for the Vision SDK's DeviceInfo type, which no registry serves. Plain stand-in: the in-
// tree factories only hand it on, so it has no members here.
package com.welrora.vision.internal

/** Information about the device the scanner runs on. */
interface DeviceInfo
