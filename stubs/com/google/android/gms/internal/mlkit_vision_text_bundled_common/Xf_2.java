// Stand-in for an obfuscated class of the ML Kit text library's bundled message runtime
// (com.google.android.gms.internal.mlkit_vision_text_bundled_common), which no published jar holds.
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

import java.util.List;

/** A message's repeated field. */
public interface Xf_2<E> extends List<E> {
    /** True when the list may be written. */
    boolean a();
}
