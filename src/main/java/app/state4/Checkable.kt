/*
 * Reports through isEnabled whether the implementing object is enabled.
 */
package app.state4

interface Checkable {
    val isEnabled: Boolean
}
