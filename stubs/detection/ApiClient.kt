// Stand-in for the Vision SDK's detection client type (package detection), which no registry
// serves. Plain stand-in: the in-tree detector factory only hands it on, so it has no members here.
package detection

/** The client a face detector runs its detections on. */
interface ApiClient
