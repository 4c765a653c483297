// Stand-in for the hand-held scanner SDK's trigger mode setting (android.device.scanner.configuration.Triggering).
package android.device.scanner.configuration;

/**
 * How the scan engine is triggered: HOST means the app (or the scan key) starts each decode,
 * CONTINUOUS keeps decoding while the engine is on.
 */
public enum Triggering {
    HOST,
    CONTINUOUS
}
