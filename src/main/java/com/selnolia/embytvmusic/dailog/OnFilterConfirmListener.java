/*
 * Receives filter selections as position lists; level positions arrive separately and are
 * optional.
 */
package com.selnolia.embytvmusic.dailog;

import java.util.List;

public interface OnFilterConfirmListener {
    void onConfirm(List<Integer> styles, List<Integer> years, List<Integer> studios);

    default void onMovieLevel(List<Integer> levels){}
}
