/*
 * Hosts the main screen: a web tab and an about tab, switched by a radio group through
 * TabController, inside a navigation drawer driven by DrawerToggle. onCreate styles the action
 * bar, builds the fragment list and wires the listeners. TabChangeListener writes selectedTab back
 * here, and onBackPressed reads it to decide whether Back walks WebFragment's history or leaves.
 * drawerLayout, drawerContainer and originalTitle are package fields because the listener classes
 * read them.
 */
package net.welsatix.estekhara;

import android.app.ActionBar;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.text.Spannable;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends FragmentActivity {

	/**
	 * Static, so it outlives this activity instance; it is reassigned on every onCreate.
	 */
	public static View borderAfterLogout;
	/**
	 * Index i must hold the fragment for the radio group's i-th child, because TabController maps
	 * children to fragments by position.
	 */
	public List<Fragment> fragments = new ArrayList<>();
	/**
	 * Position of the shown tab, where 0 is the web tab; TabChangeListener updates it.
	 */
	public Integer selectedTab = 0;

	DrawerLayout drawerLayout;
	RelativeLayout drawerContainer;
	CharSequence originalTitle;
	private CharSequence currentTitle;
	private RadioGroup tabsGroup;
	private ActionBarDrawerToggle drawerToggle;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/GE_SS_Two_Medium.otf");
		ActionBar actionBar = getActionBar();
		// Looks up the platform action bar's title TextView by its framework id name so its color
		// and font can be changed.
		int titleId = getResources().getIdentifier("action_bar_title", "id", "android");
		TextView title = (TextView) findViewById(titleId);
		title.setTextColor(getResources().getColor(R.color.gold));
		title.setTypeface(font);
		actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.action_bar));

		fragments.add(new WebFragment());
		fragments.add(new AboutFragment());

		// Both titles start as the activity title; DrawerToggle puts originalTitle back when the
		// drawer opens.
		currentTitle = originalTitle = getTitle();
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
		drawerContainer = (RelativeLayout) findViewById(R.id.drawer_container);

		tabsGroup = (RadioGroup) findViewById(R.id.tabs_rg);
		RadioButton indexButton = (RadioButton) findViewById(R.id.tab_rb_a);
		RadioButton aboutButton = (RadioButton) findViewById(R.id.tab_rb_c);
		borderAfterLogout = findViewById(R.id.border_after_logout);

		indexButton.setTypeface(font);
		aboutButton.setTypeface(font);
		indexButton.setOnClickListener(new IndexButtonListener(this));

		// The controller adds fragments.get(0) and registers itself on the group in its
		// constructor, so the list must already be filled.
		TabController tabController = new TabController(this, fragments, R.id.tab_content, tabsGroup);
		tabController.setOnTabChangedListener(new TabChangeListener(this));

		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);

		// This activity is passed twice: as the MainActivity whose title and menu change, and as
		// the host for the base toggle.
		drawerToggle = new DrawerToggle(this, this, drawerLayout, R.drawable.ic_drawer, R.string.app_name, R.string.action_about);
		drawerLayout.setDrawerListener(drawerToggle);
	}

	@Override
	public void setTitle(CharSequence title) {
		currentTitle = title;
		getActionBar().setTitle(currentTitle);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Runs after state restoration so the drawer icon matches whether the drawer is open.
		drawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		drawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the drawer toggle handles menu items; every other item returns false.
		if (drawerToggle.onOptionsItemSelected(item))
			return true;

		return false;
	}

	@Override
	public void onBackPressed() {
		// On the web tab, Back walks the web history first and leaves only when there is no page
		// to go back to.
		if (selectedTab == 0) {
			if (WebFragment.canGoBack())
				WebFragment.goBack();
			else
				super.onBackPressed();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Swaps each URLSpan for a NoUnderlineUrlSpan with the same URL and range. It edits s in place
	 * and returns it, and it sets flags 0 instead of copying the original span's flags.
	 */
	public static Spannable replaceUrlSpans(Spannable s) {
		for (URLSpan span : s.getSpans(0, s.length(), URLSpan.class)) {
			int start = s.getSpanStart(span);
			int end = s.getSpanEnd(span);

			s.removeSpan(span);
			s.setSpan(new NoUnderlineUrlSpan(span.getURL()), start, end, 0);
		}

		return s;
	}

}
