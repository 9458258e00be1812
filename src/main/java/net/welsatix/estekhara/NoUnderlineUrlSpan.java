/*
 * A link span drawn like URLSpan but without the underline.
 */
package net.welsatix.estekhara;

import android.text.TextPaint;
import android.text.style.URLSpan;

class NoUnderlineUrlSpan extends URLSpan {

	NoUnderlineUrlSpan(String url) {
		super(url);
	}

	@Override
	public void updateDrawState(TextPaint paint) {
		super.updateDrawState(paint);
		// Must come after super, which turns the underline on.
		paint.setUnderlineText(false);
	}
}
