/* Stand-in for html-textview 4.0 (org.sufficientlysecure.htmltextview), not served by any registry
 * here: told about a click on a link (<a href>) of HtmlTextView.setHtml text. */
package org.sufficientlysecure.htmltextview;

import android.view.View;

public interface OnClickATagListener {
    /**
     * @param widget      the HtmlTextView
     * @param spannedText the link's text as shown
     * @param href        the link's target, may be null
     * @return true if the click is handled; false lets the link open as usual (ACTION_VIEW)
     */
    boolean onClick(View widget, String spannedText, String href);
}
