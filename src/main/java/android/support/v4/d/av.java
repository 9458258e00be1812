package android.support.v4.d;

import android.os.Build;
import android.view.ViewGroup;

public class av {
    static ay a;

    static {
        int version = Build.VERSION.SDK_INT;
        if (version >= 18) {
            a = new az();
        } else if (version >= 14) {
            a = new ax();
        } else if (version >= 11) {
            a = new aw();
        } else {
            a = new ba();
        }
    }

    public static void a(ViewGroup group, boolean enabled) {
        a.a(group, enabled);
    }
}
