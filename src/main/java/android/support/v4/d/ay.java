/*
 * Interface with one call taking a ViewGroup and a boolean split flag.
 */
package android.support.v4.d;

import android.view.ViewGroup;

interface ay {
    void a(ViewGroup group, boolean split);
}
