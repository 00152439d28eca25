/*
 * Reads an optional Mode from preferences once, lazily.
 */
package app.config5

import android.content.Context
import app.config4.ServiceConstants
import app.preferences.PreferenceStore
import app.settings8.PreferenceStoreImpl
import app.strings.StringDecoder

class PreferenceHolder(
  preferences: PreferenceStore
) {
  constructor(
    context: Context
  ) : this(PreferenceStoreImpl(context, StringDecoder.decode(50078)))

  /**
   * Null when ServiceConstants.ENABLED is set or no value is stored; valueOf throws if the stored
   * text names no constant.
   */
  val mode: Mode? by lazy {
    if (ServiceConstants.ENABLED) {
      null
    } else {
      preferences.getString2(StringDecoder.decode(23008))?.let(Mode::valueOf)
    }
  }

  fun hasMode(): Boolean = mode != null

  companion object
}
