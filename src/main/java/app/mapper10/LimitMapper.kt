/*
 * Wraps the mapped permissions of a PermissionList2 in a LimitList.
 */
package app.mapper10

import app.billing.LimitList
import app.model10.PermissionList2

object LimitMapper {
    fun toLimit(limit: PermissionList2): LimitList = LimitList(
        items = CardSettingsMapper.mapSettings(limit.permissions)
    )
}
