// Stand-in for the ID-card recogniser's native API (dalbelia.idcard.android.IDCardAPI). The
// licensed native library cannot be loaded, so no frame is ever found to hold a card.
package dalbelia.idcard.android;

/**
 * Frame checks used by IDCardHolderAPI; without the native library they never detect a card.
 */
public class IDCardAPI {

    /**
     * Value returned when no card signal is found in the frame.
     */
    public static final int NO_SIGNAL = 0;

    public int GetAcquireSignalType(byte[] nv21bytes, int width, int height) {
        return NO_SIGNAL;
    }

    public int GetAcquireMRZSignal(byte[] nv21bytes, int nWidth, int nHeight, int[] arrayPos) {
        return NO_SIGNAL;
    }
}
