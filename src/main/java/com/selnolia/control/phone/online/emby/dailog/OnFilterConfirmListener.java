/*
 * Receives chosen filter positions for genre, year and studio; onMovieLevel is optional to
 * implement and gets level positions.
 */
package com.selnolia.control.phone.online.emby.dailog;

import java.util.List;

public interface OnFilterConfirmListener {
    void onConfirm(List<Integer>genreSelect,
                   List<Integer> yearSelect,
                   List<Integer> studioSelect);
    default void onMovieLevel(List<Integer>levelSelect){}
}
