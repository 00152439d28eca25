package app.mapper10

import app.billing.CardPermission
import app.endpoint.ErrorFormatter
import app.logging.AppLog
import app.model10.Label10
import app.model10.Permission

object CardSettingsMapper {
    /**
     * Each permission maps on its own and the list keeps its order. The three known permissions
     * map in declaration order to VIEW_CARD_SETTING, CHANGE_CARD_SETTING and CANCEL_CARD_SETTING;
     * a custom permission is logged and becomes UNKNOWN instead of throwing.
     */
    fun mapSettings(permissions: List<Permission>): List<CardPermission> = permissions.map { permission ->
        when (permission) {
            Label10.FixedLabelA -> CardPermission.VIEW_CARD_SETTING
            Label10.FixedLabelB -> CardPermission.CHANGE_CARD_SETTING
            Label10.FixedLabelC -> CardPermission.CANCEL_CARD_SETTING
            is Label10.CustomLabel -> {
                AppLog.rootTree.log(
                    ErrorFormatter.formatSimpleError(
                        Label10::class, permission.value
                    )
                )
                CardPermission.UNKNOWN
            }
        }
    }
}
