// Stand-in for CameraX (androidx.camera, not served by Maven Central). A plain stand-in: this
// build has no camera device, so no frames are produced.
package androidx.camera.view;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.camera.core.Preview;

/** View that shows a camera preview on a surface it holds. */
public class PreviewView extends FrameLayout {
    private final SurfaceView surfaceView;

    public PreviewView(@NonNull Context context) {
        super(context);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Supplies this view's surface to a {@link Preview}, or null while it is not created. */
    @NonNull
    public Preview.SurfaceProvider getSurfaceProvider() {
        return () -> {
            Surface surface = surfaceView.getHolder().getSurface();
            return surface != null && surface.isValid() ? surface : null;
        };
    }
}
