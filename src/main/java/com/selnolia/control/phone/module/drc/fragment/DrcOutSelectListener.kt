/*
 * Forwards DrcOutDialog choices to the fragment: changing the path opens its browser, and
 * exporting shows progress before exportFir runs for each output folder that is present.
 */
package com.selnolia.control.phone.module.drc.fragment

import com.selnolia.control.phone.module.drc.dialog.DrcOutDialog

class DrcOutSelectListener(private val fragment: DrcFragment) : DrcOutDialog.OnSelectListener {
    override fun onChangePath() {
        fragment.browse()
    }

    override fun onExport() {
        fragment.showProgress()
        fragment.getDrcActivity()?.drcOutFolder?.let {
            fragment.viewModel.exportFir(fragment.requireContext(), it)
        }
        fragment.getPrent()?.drcOutFolder?.let {
            fragment.viewModel.exportFir(fragment.requireContext(), it)
        }
    }
}
