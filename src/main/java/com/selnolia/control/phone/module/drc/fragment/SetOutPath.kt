package com.selnolia.control.phone.module.drc.fragment

/**
 * Passes path to the out dialog, and does nothing while mDrcOutDialog is null.
 */
fun DrcFragment.setOutPath(path: String) {
    mDrcOutDialog?.setPath(path)
}
