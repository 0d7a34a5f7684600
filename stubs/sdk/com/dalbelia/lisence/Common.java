// Stand-in for the ID-card recogniser's licence helper (com.dalbelia.lisence.Common). Only the
// storage-path lookup that IDCardCfg uses is provided; no licence is made or checked here.
package com.dalbelia.lisence;

import android.os.Environment;

/**
 * Gives the external storage root where the recogniser keeps its configuration.
 */
public class Common {

    /**
     * The external storage root, or null when external storage is not mounted.
     */
    public String getSDPath() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
