/*
 * Holds one top-level compile-time constant, PAGES_NUM, equal to 4.
 */
package com.selnolia.control.phone.module.drc.adapter

const val PAGES_NUM = 4
