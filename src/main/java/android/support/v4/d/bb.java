/*
 * Thin wrapper around ViewGroup.setMotionEventSplittingEnabled, called from aw.
 */
package android.support.v4.d;

import android.view.ViewGroup;

class bb {
    public static void a(ViewGroup group, boolean split) {
        group.setMotionEventSplittingEnabled(split);
    }
}
