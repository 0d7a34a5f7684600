// Stand-in for the ID-card recogniser's bound service (dalbelia.idcard.android.RecogService).
// The real one needs a licensed native library and a device licence; this one always refuses
// the licence, so every result carries a non-zero ReturnAuthority and the app shows its failure.
package dalbelia.idcard.android;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Bound service whose binder runs one recognition per call.
 */
public class RecogService extends Service {

    /**
     * Licence answer of this stand-in: not authorised (the value ResultMessage starts with).
     */
    public static final int AUTHORITY_REFUSED = -10015;

    private final recogBinder binder = new recogBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Binder handed to clients of the service.
     */
    public class recogBinder extends Binder {

        /**
         * Checks the licence first; it is always refused, so nothing is recognised and the
         * result only carries the refusal code.
         */
        public ResultMessage getRecogResult(RecogParameterMessage rpm) {
            ResultMessage result = new ResultMessage();
            result.ReturnAuthority = AUTHORITY_REFUSED;
            return result;
        }
    }
}
