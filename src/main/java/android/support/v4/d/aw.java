/*
 * Forwards the splitting toggle to bb instead of inheriting ba's no-op.
 */
package android.support.v4.d;

import android.view.ViewGroup;

class aw extends ba {
    @Override
    public void a(ViewGroup group, boolean split) {
        bb.a(group, split);
    }
}
