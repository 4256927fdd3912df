/*
 * Contract for layout managers that center or offset the focused item and report scrolling.
 */
package com.zalnorel.tunein.view;

public interface FocusLayoutManager {
    void setCenterFocusItem(boolean centerFocusItem);
    void setAdditionalOffset(int additionalOffset);
    void setFocusPosition(int position);
    boolean isScrolling();
}
