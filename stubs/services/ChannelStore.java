// Stand-in for a shrunk copy of ML Kit common's CloseGuard.Factory (package services), which no
// published jar holds under this name: the real factory, on the cleaner a services Caption holds.
package services;

import com.google.mlkit.common.sdkinternal.CloseGuard;

/** Creates close guards that report objects dropped without being closed. */
public class ChannelStore extends CloseGuard.Factory {

    public ChannelStore(Caption caption) {
        super(caption.cleaner);
    }
}
