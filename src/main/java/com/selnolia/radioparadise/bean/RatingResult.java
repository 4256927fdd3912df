package com.selnolia.radioparadise.bean;

/**
 * Answer of the site API's rating call (/api/rating), also posted on the EventBus after a rating.
 * No caller reads a field of it.
 */
public class RatingResult {
}
