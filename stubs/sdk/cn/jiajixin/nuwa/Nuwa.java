// Stand-in for the hot-patch library's entry point (cn.jiajixin.nuwa.Nuwa). Loading a patch dex
// into the class loader cannot be done here, so patches are never applied.
package cn.jiajixin.nuwa;

import android.content.Context;
import android.util.Log;

import java.io.File;

/**
 * Hot-patch entry point as MyApplication calls it: init once, then loadPatch per patch file.
 * This stand-in applies no patch; it only logs which patch would have been loaded.
 */
public class Nuwa {

    private static final String TAG = "Nuwa";

    private static boolean sInited = false;

    private Nuwa() {
    }

    public static void init(Context context) {
        sInited = true;
    }

    /**
     * Does not load the patch: the classes of the running app stay as they are.
     */
    public static void loadPatch(Context context, String patchPath) {
        File patch = new File(patchPath);
        Log.i(TAG, "patch not applied (init=" + sInited + ", exists=" + patch.exists() + "): " + patchPath);
    }
}
