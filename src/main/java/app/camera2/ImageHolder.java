package app.camera2;

import android.media.Image;

/**
 * Holds a media Image and gives access to it and its planes.
 */
public final class ImageHolder {
    private final Image image;

    ImageHolder(Image image2) {
        this.image = image2;
    }

    final Image getImage() {
        return this.image;
    }

    final Image.Plane[] getPlanes() {
        // Planes are fetched from the image on every call.
        Image.Plane[] planes = this.image.getPlanes();
        return planes;
    }
}
