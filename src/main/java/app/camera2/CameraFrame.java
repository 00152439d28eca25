/*
 * Wraps one camera frame in one of three backings (a Bitmap, an NV21 or YV12 ByteBuffer, or an
 * Image held in an ImageHolder), along with its width, height, format, rotation and optional
 * transform. Each public factory records the elapsed-realtime start, builds the frame and then
 * calls reportMetrics with a source type code: 1 for a bitmap, 3 for a buffer, 5 for an image.
 * createFromImage accepts only JPEG (256) and YUV (35) images. It turns a JPEG into a
 * bitmap-backed frame and keeps a YUV image as an image-backed frame. Getters for the backings
 * that a frame does not use return null.
 */
package app.camera2;

import app.vision.ActionButton;

import app.imaging.SectionHeader;

import app.common.Preconditions2;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.media.Image;
import android.os.SystemClock;

import app.strings.StringLookup;

import app.collect.ClientHolder;
import app.collect.MetricsReporter;

import java.nio.ByteBuffer;

/**
 * A camera frame backed by a Bitmap, a raw NV21/YV12 buffer or a YUV_420_888 Image,
 * together with its size, format, rotation and optional transform.
 *
 * <p>Each factory method reports the frame's properties and creation start time.
 */
public class CameraFrame implements ActionButton {
    /**
     * Exactly one of bitmap, buffer and imageHolder is set by each constructor, and the other two
     * stay null.
     */
    private volatile Bitmap bitmap;
    private volatile ByteBuffer buffer;
    /**
     * The value is -1 for bitmap frames, the NV21 or YV12 input format for buffer frames, and 35
     * for image frames.
     */
    private final int format;
    private final int height;
    private volatile ImageHolder imageHolder;
    private final int rotationDegrees;
    /**
     * Only the Image constructor sets this, and ofImage passes null, so in every path shown here
     * it ends up null.
     */
    private final Matrix transform;
    private final int width;

    private CameraFrame(Bitmap bitmap2, int rotationDegrees2) {
        this.bitmap = Preconditions2.checkNotNull(bitmap2);
        this.width = bitmap2.getWidth();
        this.height = bitmap2.getHeight();
        validateRotation(rotationDegrees2);
        this.rotationDegrees = rotationDegrees2;
        // -1 marks a bitmap-backed frame; ofBitmap reports the same -1 as its format.
        this.format = -1;
        this.transform = null;
    }

    private CameraFrame(ByteBuffer buf, int width2, int height2, int rotationDegrees2, int inputFormat) {
        // Only NV21 and YV12 buffers are accepted.
        boolean validFormat;
        switch (inputFormat) {
            case ImageFormat.NV21:
            case ImageFormat.YV12:
                validFormat = true;
                break;
            default:
                validFormat = false;
                break;
        }
        Preconditions2.checkArgument(validFormat);
        this.buffer = Preconditions2.checkNotNull(buf);
        // The limit must be strictly greater than width times height. For example, 640x480 needs
        // more than 307200 bytes, while a full 4:2:0 frame of that size holds 460800.
        Preconditions2.checkArgument(buf.limit() > width2 * height2, StringLookup.get(55718));
        // Resets the position to zero so later readers start at the first byte, whatever position
        // the caller left it at.
        buf.rewind();
        this.width = width2;
        this.height = height2;
        validateRotation(rotationDegrees2);
        this.rotationDegrees = rotationDegrees2;
        this.format = inputFormat;
        this.transform = null;
    }

    private CameraFrame(Image image, int width2, int height2, int rotationDegrees2, Matrix transform2) {
        Preconditions2.checkNotNull(image);
        this.imageHolder = new ImageHolder(image);
        this.width = width2;
        this.height = height2;
        validateRotation(rotationDegrees2);
        this.rotationDegrees = rotationDegrees2;
        // 35 is the same YUV format that createFromImage accepts for image-backed frames.
        this.format = 35;
        this.transform = transform2;
    }

    public static CameraFrame ofBitmap(Bitmap bitmap2, int rotationDegrees2) {
        long startTime = SystemClock.elapsedRealtime();
        CameraFrame frame = new CameraFrame(bitmap2, rotationDegrees2);
        reportMetrics(-1, 1, startTime, bitmap2.getHeight(), bitmap2.getWidth(), bitmap2.getAllocationByteCount(), rotationDegrees2);
        return frame;
    }

    public static CameraFrame ofBuffer(ByteBuffer buffer2, int width2, int height2, int rotationDegrees2, int inputFormat) {
        long startTime = SystemClock.elapsedRealtime();
        CameraFrame frame = new CameraFrame(buffer2, width2, height2, rotationDegrees2, inputFormat);
        reportMetrics(inputFormat, 3, startTime, height2, width2, buffer2.limit(), rotationDegrees2);
        return frame;
    }

    public static CameraFrame ofImage(Image image, int rotationDegrees2) {
        return createFromImage(image, rotationDegrees2, null);
    }

    // Rotation must be a multiple of 90 between 0 and 270.
    private static int validateRotation(int rotation) {
        Preconditions2.checkArgument(rotation == 0 || rotation == 90 || rotation == 180 || rotation == 270, StringLookup.get(55719));
        return rotation;
    }

    private static CameraFrame createFromImage(Image image, int rotationDegrees2, Matrix transform2) {
        long startTime = SystemClock.elapsedRealtime();
        Preconditions2.checkNotNull(image, StringLookup.get(55720));
        validateRotation(rotationDegrees2);
        Preconditions2.checkArgument(image.getFormat() == 256 || image.getFormat() == 35, StringLookup.get(55721));
        Image.Plane[] planes = image.getPlanes();
        CameraFrame frame;
        int size;
        if (image.getFormat() == 256) {
            // JPEG images are decoded into a bitmap.
            size = image.getPlanes()[0].getBuffer().limit();
            // The reported size is the compressed JPEG plane's limit. The rotation is handed to
            // the bitmap conversion, while the resulting frame itself records rotation 0.
            frame = new CameraFrame(SectionHeader.getInstance().toBitmap(image, rotationDegrees2), 0);
        } else {
            // Rewinds every non-null plane buffer so that consumers of getPlanes read from
            // position zero.
            for (Image.Plane plane : planes) {
                if (plane.getBuffer() != null) {
                    plane.getBuffer().rewind();
                }
            }
            frame = new CameraFrame(image, image.getWidth(), image.getHeight(), rotationDegrees2, transform2);
            // Estimates the frame's byte count from the luma plane as Y plus quarter-size U and V.
            // For example, a Y limit of 307200 gives 307200 * 3 / 2 = 460800.
            size = (image.getPlanes()[0].getBuffer().limit() * 3) / 2;
        }
        reportMetrics(image.getFormat(), 5, startTime, image.getHeight(), image.getWidth(), size, rotationDegrees2);
        return frame;
    }

    private static void reportMetrics(int imageFormat, int sourceType, long startTimestamp, int frameHeight, int frameWidth, int byteCount, int rotationDegrees2) {
        // The reporting client is looked up by name on each call.
        MetricsReporter.report(ClientHolder.getInstanceByName(StringLookup.get(55722)), imageFormat, sourceType, startTimestamp, frameHeight, frameWidth, byteCount, rotationDegrees2);
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public ByteBuffer getBuffer() {
        return this.buffer;
    }

    public Matrix getTransform() {
        return this.transform;
    }

    public int getFormat() {
        return this.format;
    }

    public int getHeight() {
        return this.height;
    }

    public Image getImage() {
        // This is null unless the frame was built from a YUV Image.
        return this.imageHolder == null ? null : this.imageHolder.getImage();
    }

    public Image.Plane[] getPlanes() {
        return this.imageHolder == null ? null : this.imageHolder.getPlanes();
    }

    public int getRotationDegrees() {
        return this.rotationDegrees;
    }

    public int getWidth() {
        return this.width;
    }
}
