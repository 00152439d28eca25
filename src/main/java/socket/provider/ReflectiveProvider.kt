/*
 * Builds a TLS adapter from three classes loaded by name from one package. The SSL socket class
 * goes to ActionButton, and the other two are kept as fields. If any load fails, create logs the
 * failure and returns null, so callers must handle a missing adapter.
 */
package socket.provider

import app.strings.StringLookup
import platform.TlsPlatform

class ReflectiveProvider(
  sslSocketClass: Class<*>,
  socketImplClass: Class<*>,
  sessionClass: Class<*>,
) : ActionButton(sslSocketClass) {
  private val socketImplClass: Class<*> = socketImplClass
  private val sessionClass: Class<*> = sessionClass

  companion object ReflectiveFactory {
    /**
     * The default package name comes from the string table, and a caller can pass another to load
     * the same three classes elsewhere.
     */
    fun create(packageName: String = StringLookup.get(35365)): TlsSocketAdapter? {
      return try {
        val sslSocketClass = Class.forName(packageName + StringLookup.get(35367))
        val socketImplClass = Class.forName(packageName + StringLookup.get(35369))
        val sessionClass = Class.forName(packageName + StringLookup.get(35371))

        ReflectiveProvider(sslSocketClass, socketImplClass, sessionClass)
      } catch (e: Exception) {
        TlsPlatform.get().log(StringLookup.get(35373), 5, e)
        null
      }
    }
  }
}
