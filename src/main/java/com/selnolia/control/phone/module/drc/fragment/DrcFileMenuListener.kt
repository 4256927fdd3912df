/*
 * Passes rename and delete requests from the DRC file edit dialog to the owning fragment's view
 * model, using the fragment's context; without a context nothing happens.
 */
package com.selnolia.control.phone.module.drc.fragment

import com.selnolia.control.phone.module.drc.dialog.DrcEditFileDialog

/**
 * <pre>
 *     desc   : DRC file menu listener
 * </pre>
 */
class DrcFileMenuListener(private val owner: DrcSettingFragment) : DrcEditFileDialog.OnMenuListener {

    override fun rename(oldName: String, newName: String) {
        owner.context?.let { context ->
            owner.viewModel.reNameDrcFile(context, oldName, newName)
        }
    }

    override fun delete(fileName: String) {
        owner.context?.let { context ->
            owner.viewModel.deleteDrcTargetFile(context, fileName)
            // When the deleted file is the one in use, the target select dialog switches to the
            // entry at index 1 of the owner's targetData.
            if (fileName == owner.currentFile.name) {
                owner.drcTargetSelectDialog?.setCurrentFile(owner.targetData[1])
            }
        }
    }
}
