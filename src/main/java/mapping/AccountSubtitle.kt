package mapping

import android.content.res.Resources
import app.account6.Account

/** The account's label line, the same as [app.mapping5.subtitle]. */
fun Account.subtitle(resources: Resources): String = app.mapping5.subtitle(this, resources)
