/*
 * Contract shared by the focus-aware grid and linear layout managers: scroll state, centring and
 * focus position.
 */
package com.selnolia.streamer.player.view;

public interface FocusLayoutManager {

    boolean isScrolling();

    void setAdditionalOffset(int additionalOffset);

    void setCenterFocusItem(boolean isHorizontalOrVertical);

    void setFocusPosition(int position);

}
