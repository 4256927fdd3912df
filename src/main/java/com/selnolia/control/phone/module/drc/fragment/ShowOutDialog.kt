package com.selnolia.control.phone.module.drc.fragment

/**
 * Shows the out dialog first, then sets its path to url. Both steps are skipped when mDrcOutDialog
 * is null.
 */
fun DrcFragment.showOutDialog(url: String) {
    mDrcOutDialog?.show()
    mDrcOutDialog?.setPath(url)
}
