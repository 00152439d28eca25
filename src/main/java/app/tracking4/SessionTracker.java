/*
 * Runs NativeLoader.init while the interface initializes, and exposes a session plus setters for
 * two ids.
 */
package app.tracking4;

import app.strings.NativeLoader;
import auth.session.Session;

public interface SessionTracker {
  boolean initialized = initialize();

  static boolean initialize() {
    NativeLoader.init();
    return true;
  }

  Session getDetactContext();

  void updateCrossChannelId(String updatedId);

  void updateSessionCorrelationId(String correlationId);
}
