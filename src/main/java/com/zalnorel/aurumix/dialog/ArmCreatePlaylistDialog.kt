/*
 * Text-input dialog for a playlist name. The optional title, hint, button text and starting text
 * are set before show and applied in init. A delayed task then focuses the field and raises the
 * keyboard, and confirm passes the entered text to onclickConfirm.
 */
package com.zalnorel.aurumix.dialog

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import com.zalnorel.aurumix.databinding.ArmDialogCreatePlaylistLayoutBinding
import com.zalnorel.aurumix.util.dpToPx

class ArmCreatePlaylistDialog : ArmBaseDialog<ArmDialogCreatePlaylistLayoutBinding>() {
    var onclickConfirm: ((String) -> Unit)? = null
    var titleText:String? = null
    var hintText:String? = null
    var confirmBtnText:String? = null
    var editText:String? = null

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ArmDialogCreatePlaylistLayoutBinding {
        return ArmDialogCreatePlaylistLayoutBinding.inflate(inflater, container,false)
    }

    override fun setWidth(): Int? {
        return requireContext().dpToPx(280f)
    }

    override fun init() {
        titleText?.let {
            mBinding.tvTitle.text = it
        }

        hintText?.let {
            mBinding.etName.hint = it
        }

        confirmBtnText?.let {
            mBinding.tvConfirm.text = it
        }

        // Puts the cursor after the prefilled text; for example, "Mix" places it at index 3.
        editText?.let {
            mBinding.etName.setText(it)
            mBinding.etName.setSelection(it.length)
        }

        // Runs 200 ms later instead of at once. The guard skips it if the dialog was dismissed or
        // its view is gone by then, since requireContext throws when the fragment is detached.
        Handler(Looper.getMainLooper()).postDelayed({
            if (!isAdded || view == null) return@postDelayed
            mBinding.etName.requestFocus()
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(mBinding.etName, 0)
            mBinding.etName.setSelection(mBinding.etName.text.toString().length)
        }, 200)

        mBinding.tvConfirm.setOnClickListener {
            val text = mBinding.etName.text.toString()
            // Empty input leaves the dialog open and skips the callback. The text is not trimmed,
            // so input made only of spaces still counts.
            if (text.isEmpty()) return@setOnClickListener
            onclickConfirm?.invoke(text)
            dismiss()
        }

        // Cancel closes without any callback.
        mBinding.tvReset.setOnClickListener {
            dismiss()
        }
    }
}
