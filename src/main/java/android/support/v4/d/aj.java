/*
 * Fallback implementation of the ar view operations. Most calls do nothing or return 0, a redraw
 * request becomes a plain invalidate, and the parent lookup reads View.getParent directly.
 */
package android.support.v4.d;

import android.support.v4.view.AccessibilityDelegateCompat;
import android.view.View;
import android.view.ViewParent;

import java.util.WeakHashMap;

class aj implements ar {
    WeakHashMap a = null;

    @Override
    public void a(View v, AccessibilityDelegateCompat value) {
    }

    @Override
    public void a(View v) {
        v.invalidate();
    }

    @Override
    public int b(View v) {
        return 0;
    }

    @Override
    public void a(View v, int value) {
    }

    @Override
    public int c(View v) {
        return 0;
    }

    @Override
    public ViewParent d(View v) {
        return v.getParent();
    }
}
