/*
 * Declares an empty public class with no members.
 */
package com.selnolia.control.phone.module.allsearch;

public class MusicSearchUtils_$$ExternalSynthetic0 {}
