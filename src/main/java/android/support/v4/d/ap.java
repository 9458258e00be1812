/*
 * Adds to ao a c override that forwards the view to au.a.
 */
package android.support.v4.d;

import android.view.View;

class ap extends ao {
    @Override
    public int c(View v) {
        return au.a(v);
    }
}
