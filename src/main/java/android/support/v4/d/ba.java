/*
 * No-op ay implementation, so the splitting toggle is ignored on the oldest platforms.
 */
package android.support.v4.d;

import android.view.ViewGroup;

class ba implements ay {
    @Override
    public void a(ViewGroup group, boolean split) {
    }
}
