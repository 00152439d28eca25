// Stand-in for the Vision SDK's CivilStatus type, which no registry serves. Plain stand-in: the in-
// tree factories only hand it on, so it has no members here.
package com.welrora.vision.internal

/** A shared part the data sources, the timeout consumer and the scanners are built with. */
interface CivilStatus
