/*
 * Shows the about string in one bare TextView whose links respond to taps, after parsing it as
 * HTML and passing its links through MainActivity.replaceUrlSpans.
 */
package net.welsatix.estekhara;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class AboutFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView text = new TextView(getActivity());
		// The cast holds because Html.fromHtml actually returns a mutable SpannableStringBuilder.
		text.setText(MainActivity.replaceUrlSpans((Spannable) Html.fromHtml(getString(R.string.about_text))));
		text.setMovementMethod(LinkMovementMethod.getInstance());
		return text;
	}
}
