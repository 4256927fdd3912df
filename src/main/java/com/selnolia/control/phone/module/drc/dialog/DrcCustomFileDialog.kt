/*
 * Shows a centered, full-width dialog where the user builds a custom DRC entry list and saves it
 * under a name. onCreate applies the window layout and then calls initView, which wires the
 * buttons and fills a RecyclerView through DrcCustomAdapter. The list starts with one "default"
 * row and a trailing "add" row. Tapping "add" inserts another "default" row before it. Save asks
 * the adapter for its result string and hands it, with the entered name, to the OnSaveListener.
 */
package com.selnolia.control.phone.module.drc.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalnorel.mylibrary.dialog.BaseThemeDefaultDialog
import com.selnolia.control.phone.R
import com.selnolia.control.phone.databinding.DialogDrcCustomBinding
import com.selnolia.control.phone.module.drc.adapter.DrcCustomAdapter
import com.selnolia.sonymusic.utils.ClickUtil

/**
 * @desc eq文件
 */
class DrcCustomFileDialog(val mContext: Context, val saveListener: OnSaveListener) :
    BaseThemeDefaultDialog(mContext, R.style.app_ThemeDefault) {

    private lateinit var binding: DialogDrcCustomBinding

    private lateinit var drcCustomAdapter: DrcCustomAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context.setTheme(R.style.app_ThemeDefault)
        binding = DialogDrcCustomBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.apply {
            val layoutParams = attributes
            layoutParams.gravity = Gravity.CENTER
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = layoutParams
            // Transparent window background so only the inflated layout's own drawing shows around
            // the content.
            setBackgroundDrawableResource(android.R.color.transparent)
        }
        initView()
    }

    private fun initView() {
        binding.close.setOnClickListener { dismiss() }
        binding.cancel.setOnClickListener {
            dismiss()
        }
        binding.save.setOnClickListener {
            // An empty result skips the callback, but the dialog is still dismissed below, so
            // nothing is saved.
            val result = drcCustomAdapter.getResult()
            if (result.isNotEmpty()) {
                var text = binding.name.text.toString()
                if (text.isEmpty()) {
                    // A blank name falls back to the custom string resource.
                    text = mContext.getString(R.string.custom)
                }
                saveListener.save(text, result)
            }
            dismiss()
        }
        binding.title.text = context.getString(R.string.custom)
        val list = arrayListOf("default", "add")
        drcCustomAdapter = DrcCustomAdapter(mContext).apply {
            setList(list)
            setOnItemClickListener { view, items, position ->
                if (ClickUtil.isFast(300)) return@setOnItemClickListener
                if (items[position] == "add") {
                    // insert a new entry just before the trailing "add" item
                    val index = items.size - 1
                    // With the initial two items, index is 1, so the list becomes default,
                    // default, add, and the new row is reported to the RecyclerView at that
                    // position.
                    list.add(index, "default")
                    notifyItemInserted(index)
                }
            }
        }
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.srlEqSelectList.apply {
            setLayoutManager(layoutManager)
            adapter = drcCustomAdapter
        }
    }

    interface OnSaveListener {
        fun save(name: String, content: String)
    }
}
