/*
 * Passes every importance value to at unchanged, including NO_HIDE_DESCENDANTS, which ao narrows.
 */
package android.support.v4.d;

import android.view.View;

class aq extends ap {
    @Override
    public void a(View v, int value) {
        at.a(v, value);
    }
}
