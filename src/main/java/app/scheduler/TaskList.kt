package app.scheduler

import android.content.pm.PackageInfo

/**
 * The packages installed on the device, as the package manager listed them.
 */
class TaskList(private val packages: List<PackageInfo>) {
    /** The listed packages, in the order the package manager gave them. */
    fun packages(): List<PackageInfo> = packages
}
