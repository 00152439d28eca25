// Stand-in for a shrunk part of an ML Kit detector library (package client), which no registry
// serves here: the options a detector client is made for.
package client;

/** The options of one detector client. */
public interface ClientRequest {
    /** The name the call config of this client is looked up by. */
    String getConfigKey();

    /** Whether the detector must be the one served by Google Play services. */
    boolean requiresServer();
}
