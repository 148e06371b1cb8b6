/*
 * A mutable holder that lets runnables share and replace one value.
 */
package refs;

/** Carries the SSID read from the Wi-Fi connection to the runnables that show it; they store it back unquoted. */
public final class SsidBox {
    public Object ssid;
}
