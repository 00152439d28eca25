package app.security.settings

import app.domain.Footer

/** Push messages reach the user only when they are switched on and the system permits them. */
internal fun Footer.isEnabled(): Boolean = isNotificationsOn && isPermissions
