package app.packages

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import app.scheduler.TaskList

object InstalledPackages {
    // Query flags for getInstalledPackages; API 24+ uses a wider set.
    private val PACKAGE_FLAGS: Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            139392
        } else {
            131200
        }

    /**
     * From API 33 the int overload is deprecated in favour of PackageInfoFlags. Both branches pass
     * the same flag value.
     */
    private fun queryInstalledPackages(manager: PackageManager): List<PackageInfo> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            manager.getInstalledPackages(PackageManager.PackageInfoFlags.of(PACKAGE_FLAGS.toLong()))
        } else {
            @Suppress("DEPRECATION")
            manager.getInstalledPackages(PACKAGE_FLAGS)
        }

    /**
     * Wraps every package the query returns, and an empty result gives an empty TaskList.
     */
    fun loadPackageList(context: Context): TaskList {
        val manager = context.packageManager
        val packages = queryInstalledPackages(manager)
        return TaskList(packages)
    }
}
