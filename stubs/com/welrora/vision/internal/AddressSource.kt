// Stand-in for a type of the Vision SDK that its generated factories hand on, which no registry
// serves. Plain stand-in: no members, as no caller in the tree reads any.
package com.welrora.vision.internal

/** The source of the scanner's address step data, built on the shared address. */
interface AddressSource
