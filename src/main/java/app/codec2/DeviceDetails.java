package app.codec2;

/**
 * The device that a {@link ClientInfoBuilder} is given and its built {@link SessionOptions} hands
 * back. Nothing here reads a member of it.
 */
public interface DeviceDetails {
}
