/*
 * Declares an empty public class with no fields, methods or behavior of its own.
 */
package com.selnolia.control.phone.module.poster.fragment;

public class MovieNormalInfoFragment$14_$$ExternalSynthetic0 {}
