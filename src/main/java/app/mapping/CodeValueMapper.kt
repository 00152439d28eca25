package app.mapping

import app.model10.CodeValue
import app.model10.KnownStatus

object CodeValueMapper {
    /**
     * The permission code of [status]. A [KnownStatus] is already decoded as a [CodeValue] by
     * its serializer, so the code is handed on as it is.
     */
    fun map(status: KnownStatus): CodeValue = status
}
