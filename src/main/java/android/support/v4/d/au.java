/*
 * Static pass-through to View.getLayoutDirection, which Android offers from API 17.
 */
package android.support.v4.d;

import android.view.View;

class au {
    public static int a(View v) {
        return v.getLayoutDirection();
    }
}
