// Stand-in for a shrunk copy of ML Kit common's CustomRemoteModel (package app.registry), which no
// published jar holds under this name; its callers only name its class, as the key of the custom
// model manager in app.registry.EncoderRegistry.
package app.registry;

/** A custom model that ML Kit downloads from a remote source. */
public class Caption {
}
