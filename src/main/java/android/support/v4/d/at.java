/*
 * Static pass-throughs to View: invalidate on the next animation frame, get and set accessibility
 * importance, and fetch the parent used for accessibility.
 */
package android.support.v4.d;

import android.view.View;
import android.view.ViewParent;

class at {
    public static void a(View v) {
        v.postInvalidateOnAnimation();
    }

    public static int b(View v) {
        return v.getImportantForAccessibility();
    }

    public static void a(View v, int value) {
        v.setImportantForAccessibility(value);
    }

    public static ViewParent c(View v) {
        return v.getParentForAccessibility();
    }
}
