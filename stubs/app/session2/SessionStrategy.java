// Stand-in for a shrunk part of an ML Kit detector library (package app.session2), which no
// registry serves here: the detector a Session runs its requests on, either bundled with the app
// (LocalSession) or served by Google Play services (ServerSession).
package app.session2;

/** The detector a {@link Session} hands its requests to. */
public interface SessionStrategy {
}
