/*
 * Calls av.a on a FrameLayout with false, then true, asserting after each call that the group's
 * motion-event splitting matches the flag.
 */
package android.support.v4.d;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class avTest {

    @Test
    public void setsMotionEventSplitting() {
        FrameLayout group = new FrameLayout(RuntimeEnvironment.getApplication());
        // False goes first, since groups in apps targeting API 11 or later start with splitting
        // on.
        av.a(group, false);
        assertFalse(group.isMotionEventSplittingEnabled());
        av.a(group, true);
        assertTrue(group.isMotionEventSplittingEnabled());
    }
}
