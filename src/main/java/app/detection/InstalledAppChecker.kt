package app.detection

import android.content.pm.PackageInfo
import app.scheduler.TaskList
import app.strings.StringLookup

object InstalledAppChecker {
    // Package names looked for among the installed packages.
    private val blockedPackages = hashSetOf(
        StringLookup.get(30556),
        StringLookup.get(30557),
        StringLookup.get(30558),
        StringLookup.get(30559),
        StringLookup.get(30560),
        StringLookup.get(30561),
        StringLookup.get(30562),
        StringLookup.get(30563),
        StringLookup.get(30564),
        StringLookup.get(30565),
        StringLookup.get(30566),
        StringLookup.get(30567),
        StringLookup.get(30568),
        StringLookup.get(30569),
        StringLookup.get(30570),
        StringLookup.get(30571),
        StringLookup.get(30572),
        StringLookup.get(30573),
        StringLookup.get(30574),
        StringLookup.get(30575),
        StringLookup.get(30576),
        StringLookup.get(30577),
        StringLookup.get(30578),
        StringLookup.get(30554),
        StringLookup.get(30555),
    )

    /**
     * Stops at the first name from other found in this set.
     */
    private fun HashSet<String>.containsAny(other: HashSet<String>): Boolean =
        other.any { contains(it) }

    private fun List<PackageInfo>.anyPackageMatches(packages: HashSet<String>): Boolean {
        // Names go into a set so each blocked name is a hash lookup; duplicate packages collapse.
        val names = mapTo(hashSetOf()) { it.packageName }
        return names.containsAny(packages)
    }

    /**
     * True when any listed package name equals a blocked name exactly; an empty package list gives
     * false.
     */
    @JvmStatic
    fun hasBlockedPackage(list: TaskList): Boolean = list.packages().anyPackageMatches(blockedPackages)
}
