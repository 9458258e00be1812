/*
 * Switches fragments in one container as radio buttons are checked, where the group's i-th child
 * maps to fragments.get(i). The constructor adds the first fragment and registers as the group's
 * listener. onCheckedChanged pauses the current fragment, adds or resumes the target, shows it and
 * hides the others through selectTab, then notifies the listener. currentPosition is the only
 * state kept between calls, and it also sets the slide direction.
 */
package net.welsatix.estekhara;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import java.util.List;

public class TabController implements RadioGroup.OnCheckedChangeListener {

	/**
	 * Starts at 0, matching the fragment added in the constructor.
	 */
	private int currentPosition;
	private List<Fragment> fragments;
	private RadioGroup radioGroup;
	private FragmentActivity activity;
	private int containerId;
	private OnTabChangedListener listener;

	public TabController(FragmentActivity fragmentActivity, List<Fragment> fragments, int container, RadioGroup radioGroup) {
		this.fragments = fragments;
		this.radioGroup = radioGroup;
		activity = fragmentActivity;
		containerId = container;

		FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
		// Only fragment 0 is added up front; each other fragment is added the first time its tab
		// is checked.
		transaction.add(containerId, fragments.get(0));
		transaction.commit();

		radioGroup.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Turns the checked view id into a position; for example, checking the second button gives
		// i = 1 and fragments.get(1).
		for (int i = 0; i < radioGroup.getChildCount(); i++) {
			if (radioGroup.getChildAt(i).getId() == checkedId) {
				Fragment fragment = fragments.get(i);
				FragmentTransaction transaction = createTransaction(i);

				// Calls onPause directly on the outgoing fragment while currentPosition still
				// points to it.
				getCurrentFragment().onPause();

				if (fragment.isAdded()) {
					fragment.onResume();
				} else {
					transaction.add(containerId, fragment);
				}

				// The add transaction was built from the old currentPosition, so its slide
				// direction is right; selectTab commits its own transactions first and then
				// updates currentPosition.
				selectTab(i);
				transaction.commit();

				if (listener != null) {
					listener.onTabSelected(group, checkedId, i);
				}
			}
		}
	}

	private void selectTab(int position) {
		// Uses one transaction per fragment, each show or hide committed separately.
		for (int i = 0; i < fragments.size(); i++) {
			Fragment fragment = fragments.get(i);

			FragmentTransaction transaction = createTransaction(position);

			if (position == i) {
				transaction.show(fragment);
			} else {
				transaction.hide(fragment);
			}

			transaction.commit();
		}

		currentPosition = position;
	}

	// Slides left when moving to a later tab, right otherwise
	private FragmentTransaction createTransaction(int position) {
		FragmentTransaction transaction = this.activity.getSupportFragmentManager().beginTransaction();
		// For example, moving from 0 to 1 slides left, and moving from 1 to 0, or to the same
		// position, slides right.
		if (position > this.currentPosition) {
			transaction.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out);
		} else {
			transaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out);
		}
		return transaction;
	}

	public Fragment getCurrentFragment() {
		return fragments.get(currentPosition);
	}

	public void setOnTabChangedListener(OnTabChangedListener listener) {
		this.listener = listener;
	}
}
