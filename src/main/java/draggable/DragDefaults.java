package draggable;

import androidx.compose.material3.AnchoredDragScope;

import app.strings.StringLookup;

public abstract class DragDefaults {
    /**
     * Only a null trailing marker is accepted. When mask bit 2 is set, the velocity argument
     * becomes zero.
     */
    public static void dragTo(AnchoredDragScope anchoredDragScope, float newOffset, float newVelocity, int i, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException(StringLookup.get(4607));
        }
        // Bit 1 of the mask means the velocity argument was omitted.
        anchoredDragScope.dragTo(newOffset, (i & 2) != 0 ? 0.0f : newVelocity);
    }
}
