/*
 * Interface of View operations: one takes an AccessibilityDelegateCompat, another an int, two
 * return ints and one a ViewParent.
 */
package android.support.v4.d;

import android.support.v4.view.AccessibilityDelegateCompat;
import android.view.View;
import android.view.ViewParent;

interface ar {
    void a(View v, AccessibilityDelegateCompat value);

    void a(View v);

    int b(View v);

    void a(View v, int value);

    int c(View v);

    ViewParent d(View v);
}
