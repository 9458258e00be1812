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
        // 4 is passed on as 2 on this level
        if (value == 4) {
            value = 2;
        }
        at.a(v, value);
    }

    @Override
    public ViewParent d(View v) {
        return at.c(v);
    }
}
