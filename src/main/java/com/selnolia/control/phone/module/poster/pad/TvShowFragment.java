package com.selnolia.control.phone.module.poster.pad;

/**
 * Tablet page of a TV show's details: as a movie's, with the episodes in the row; the selected
 * episode's position goes to the device with the show when it plays.
 */
public class TvShowFragment extends MovieFragment {

    @Override
    protected int getSelectedPosition() {
        return mVideos.indexOf(getSelectedAggregation());
    }
}
