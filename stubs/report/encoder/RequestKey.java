// Stand-in for a shrunk part of an ML Kit detector library (package report.encoder), which no
// registry serves here; its callers only name the type.
package report.encoder;

/** The input of one detector request. */
public interface RequestKey {
}
