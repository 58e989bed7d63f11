/*
 * Static helpers for Android screens: one turns a fixed dp size into pixels for the current
 * display, and one checks the write-settings right, opening the system grant screen when the right
 * is missing.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Screen and permission helpers for the activities and the context-menu handlers.
 */
public final class Utils {

    /**
     * The hero image width in pixels: 90dp at the display's density, e.g. 270 at density 3.
     */
    public static int getImageSize(Context context) {
        // The cast truncates rather than rounds, so density 2.625 gives 236.25 and then 236.
        return (int) (90 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Whether the app may write system settings. When it may not, the system screen that grants
     * this package that right is opened and false is returned.
     */
    public static boolean canWriteSettings(Activity activity) {
        // Before API 23 the SDK check alone returns true, and because of the short-circuit
        // Settings.System.canWrite is only called on API 23 and up.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(activity)) {
            return true;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        // startActivity does not wait for the user, so false comes back while the grant screen
        // opens, and a grant made there only shows on a later call.
        activity.startActivity(intent);
        return false;
    }
}
