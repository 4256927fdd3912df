package com.selnolia.control.phone.module.poster.mvp;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method of a screen attached to a {@link PosterPresenter} as the receiver of the
 * presenter's callback of the same name and parameters, e.g.
 * {@code @IPosterView public void onPosterConfig(PosterConfig config)}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface IPosterView {
}
