/*
 * Extends an by sending redraw, the accessibility-importance read and write, and the parent lookup
 * through static helpers on at.
 */
package android.support.v4.d;

import android.view.View;
import android.view.ViewParent;

class ao extends an {
    @Override
    public void a(View v) {
        at.a(v);
    }

    @Override
    public int b(View v) {
        return at.b(v);
    }

    @Override
    public void a(View v, int value) {
        // NO_HIDE_DESCENDANTS is passed on as NO on this level
        if (value == View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS) {
            value = View.IMPORTANT_FOR_ACCESSIBILITY_NO;
        }
        at.a(v, value);
    }

    @Override
    public ViewParent d(View v) {
        return at.c(v);
    }
}
