package com.selnolia.control.phone.module.poster.mvp;

/**
 * What the poster wall screens ask the device through {@link PosterPresenter#async()}; each answer
 * comes back to the attached screens' {@link IPosterView} methods.
 */
public interface IPosterPresenter {

    /**
     * One page of the movies of a kind: 1 favourites, 2 recently watched, 9 recently added, 10 all.
     */
    void getAggregations(int type, int start, int count);

    void getRecommends();

    void loadPosterConfig();

    void getWallpaper();

    void setConfig(String name, Object value);

    void setDynamicBackground(int enable, int shade, int vacuity);

    /**
     * Checks the children's lock password.
     */
    void identify(String password);
}
