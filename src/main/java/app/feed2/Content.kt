/*
 * Bundles a ProfileSnapshot header, a footer and Permission entries grouped into nested lists.
 */
package app.feed2

import app.footer.Footer
import app.profile.ProfileSnapshot

class Content(
    val header: ProfileSnapshot,
    val footer: Footer,
    val entries: List<List<Permission>>
)
