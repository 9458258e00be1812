package net.welsatix.estekhara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void opensOnTheWebTabWithTheIndexPage() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

		TextView title = main.findViewById(main.getResources().getIdentifier("action_bar_title", "id", "android"));
		assertEquals(main.getResources().getColor(R.color.gold), title.getCurrentTextColor());
		assertNotNull(title.getTypeface());
		assertEquals(0, main.selectedTab.intValue());
		assertTrue(main.fragments.get(0) instanceof WebFragment);
		assertTrue(((WebFragment) main.fragments.get(0)).isVisible());
		assertEquals("http://sampleapp.example/mobile_app/index", WebFragment.webView.getUrl());
	}
}
