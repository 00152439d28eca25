// Stand-in for the Vision SDK's PermissionSerializer type, which no registry serves. Plain stand-
// in: the in-tree factories only hand it on, so it has no members here.
package com.welrora.vision.internal

/** Handles the permissions the document scanner needs. */
interface PermissionSerializer
