/*
 * Picks one ay implementation once, in the static initializer, by the running platform version,
 * and forwards the motion-event-splitting toggle to it.
 */
package android.support.v4.d;

import android.os.Build;
import android.view.ViewGroup;

public class av {
    static ay a;

    static {
        // The checks run from the newest version down, so the first match wins; anything below
        // Honeycomb gets the no-op ba.
        int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            a = new az();
        } else if (version >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            a = new ax();
        } else if (version >= Build.VERSION_CODES.HONEYCOMB) {
            a = new aw();
        } else {
            a = new ba();
        }
    }

    public static void a(ViewGroup group, boolean enabled) {
        a.a(group, enabled);
    }
}
