package net.welsatix.estekhara;

import android.support.v4.a.an;
import android.support.v4.a.s;
import android.support.v4.a.x;
import android.widget.RadioGroup;

import java.util.List;

public class TabController implements RadioGroup.OnCheckedChangeListener {

	private int currentPosition;
	private List fragments;
	private RadioGroup radioGroup;
	private x activity;
	private int containerId;
	private OnTabChangedListener listener;

	public TabController(x fragmentActivity, List fragments, int container, RadioGroup radioGroup) {
		this.fragments = fragments;
		this.radioGroup = radioGroup;
		activity = fragmentActivity;
		containerId = container;

		an transaction = activity.getSupportFragmentManager().a();
		transaction.a(containerId, (s) fragments.get(0));
		transaction.a();

		radioGroup.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		for (int i = 0; i < radioGroup.getChildCount(); i++) {
			if (radioGroup.getChildAt(i).getId() == checkedId) {
				s fragment = (s) fragments.get(i);
				an transaction = createTransaction(i);

				getCurrentFragment().onPause();

				if (fragment.isAdded()) {
					fragment.onResume();
				} else {
					transaction.a(containerId, fragment);
				}

				selectTab(i);
				transaction.a();

				if ((listener != null)) {
					listener.onTabSelected(group, checkedId, i);
				}
			}
		}
	}

	private void selectTab(int position) {
		for (int i = 0; i < fragments.size(); i++) {
			s fragment = (s) fragments.get(i);

			an transaction = createTransaction(position);

			if (position == i) {
				transaction.c(fragment);
			} else {
				transaction.b(fragment);
			}

			transaction.a();
		}

		currentPosition = position;
	}

	// Slides left when moving to a later tab, right otherwise
	private an createTransaction(int position) {
		an transaction = this.activity.getSupportFragmentManager().a();
		if (position > this.currentPosition) {
			transaction.a(R.anim.slide_left_in, R.anim.slide_left_out);
		} else {
			transaction.a(R.anim.slide_right_in, R.anim.slide_right_out);
		}
		return transaction;
	}

	public s getCurrentFragment() {
		return ((s) fragments.get(currentPosition));
	}

	public void setOnTabChangedListener(OnTabChangedListener listener) {
		this.listener = listener;
	}
}
