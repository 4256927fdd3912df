/*
 * Backs a list of string markers. "add" entries inflate the add layout, while every other entry
 * inflates the editable row layout. Only rows whose string is "default" are wired for editing.
 * Every bind and every edit of such a row writes a "hz gain" line into the map under that adapter
 * position. getResult turns the map into text framed by fixed endpoints at 0 Hz and 24000 Hz. The
 * middle lines follow the HashMap's iteration order, not necessarily the order of positions.
 */
package com.selnolia.control.phone.module.drc.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.selnolia.control.phone.R
import com.selnolia.control.phone.module.dsp.dialog.EQValueEditDialog
import com.selnolia.control.phone.module.dsp.dialog.EditTextUtils
import com.selnolia.view.RepeatButton
import org.garrotec.tool.recycle.BaseRecyclerAdapter

class DrcCustomAdapter(val context: Context) :
    BaseRecyclerAdapter<String, DrcCustomAdapter.Holder>() {

    /**
     * Maps an adapter position to its current line, for example 3 -> "440 -3.0".
     */
    private val map = HashMap<Int, String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return if (viewType==0) {
            val binding = com.selnolia.control.phone.databinding.DrcCustomAddBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            Holder(binding.root)
        }else{
           val binding =  com.selnolia.control.phone.databinding.ItemDrcCustomBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
            Holder(binding.root)
        }
    }


    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: Holder, position: Int) {
        super.onBindViewHolder(holder, position)

        // Rows that are not "default", including the "add" row, get only the base binding and no
        // listeners.
        if(list[position] == "default"){
            // These are fresh locals on every bind, starting from the line stored for this
            // position, or from 0 Hz and 0.0 dB when there is none.
            val saved = map[position]?.split(" ")
            var hzValue = saved?.getOrNull(0)?.toDoubleOrNull() ?: 0.0
            var gainValue = saved?.getOrNull(1)?.toDoubleOrNull() ?: 0.0

            // Binding records the current values for this position.
            setValue(hzValue,gainValue,position)

            val hzText = holder.view.findViewById<EditText>(R.id.hz_value)
            val gainText = holder.view.findViewById<EditText>(R.id.gain_value)
            // When nothing is stored yet, the text fields keep whatever the inflated layout shows.
            if (saved != null) {
                hzText.setText(hzValue.toString())
                gainText.setText(gainValue.toString())
            }
            holder.view.findViewById<View>(R.id.hz_ll)
                .setOnClickListener {
                    // The dialog's limit is built from 0, -20.0 and 24000; -20.0 and 24000 are the
                    // same bounds the frequency step buttons enforce. The callback updates the
                    // closure value, the map and the field together, so later step clicks start
                    // from the typed value.
                    val dialog =
                        EQValueEditDialog(
                            context,
                            EditTextUtils.ValueLimit(0, -20.0, 24000)
                        ) { f: Double ->
                            hzValue = f
                            setValue(hzValue,gainValue,position)
                            hzText.setText(f.toString())
                        }
                    dialog.setUnit("Hz")
                    // The dialog opens prefilled with the field's current text.
                    dialog.setValue(hzText.text.toString())
                        .setTitle(R.string.freqency)
                    dialog.show()
                }
            holder.view.findViewById<RepeatButton>(R.id.hz_start).setOnClickListener {
                // Each click steps by exactly 1. At 100.0 a click gives 99.0 and stores "99 0.0"
                // when the gain is 0.0.
                if (hzValue <= -20.0) {
                    return@setOnClickListener
                }
                hzValue--
                setValue(hzValue,gainValue,position)
                hzText.setText(hzValue.toString())
            }

            holder.view.findViewById<RepeatButton>(R.id.hz_up_).setOnClickListener {
                // This is the upper frequency stop, matching the 24000 endpoint that getFileString
                // appends.
                if (hzValue >= 24000.0) {
                    return@setOnClickListener
                }
                hzValue++
                setValue(hzValue,gainValue,position)
                hzText.setText(hzValue.toString())
            }

            holder.view.findViewById<RepeatButton>(R.id.gain_start).setOnClickListener {
                // Gain steps are bounded from -20.0 up to 20.0.
                if (gainValue <= -20.0) {
                    return@setOnClickListener
                }
                gainValue--
                setValue(hzValue,gainValue,position)
                gainText.setText(gainValue.toString())
            }

            holder.view.findViewById<RepeatButton>(R.id.gain_up_).setOnClickListener {
                if (gainValue >= 20.0) {
                    return@setOnClickListener
                }
                gainValue++
                setValue(hzValue,gainValue,position)
                gainText.setText(gainValue.toString())
            }

            // The gain dialog mirrors the frequency one but uses 20 as its upper bound and "dB" as
            // its unit.
            holder.view.findViewById<View>(R.id.gain_ll).setOnClickListener {
                    val dialog = EQValueEditDialog(
                        context,
                        EditTextUtils.ValueLimit(
                            0,
                            -20.0,
                            20
                        )
                    ) { f: Double ->
                        gainValue = f
                        setValue(hzValue,gainValue,position)
                        gainText.setText(f.toString())
                    }
                    dialog.setUnit("dB")
                    dialog.setValue(gainText.text.toString())
                        .setTitle(R.string.gain)
                    dialog.show()
            }
        }
    }

    // Frequency is stored as a whole number of Hz
    private fun setValue(hz:Double,gain:Double, position: Int){
        // toInt truncates toward zero, so setValue(440.7, -3.0, 2) stores map[2] = "440 -3.0".
        map[position] = "${hz.toInt()} $gain"
    }

    override fun getItemViewType(position: Int): Int {
        // View type 0 matches the add layout chosen in onCreateViewHolder.
        if(list[position] == "add")return 0
        return 1
    }


    inner class Holder(val view: View) : RecyclerView.ViewHolder(view)

    fun getResult():String{
        return getFileString(map).apply {
            // The assembled text is logged before it is returned.
            Log.d("23331", "getResult: $this")
        }
    }

    companion object {
        /**
         * Unlike setValue, this keeps hz as a double, so (440.0, -3.0) gives "440.0 -3.0".
         */
        fun setItemString(hz:Double,db:Double):String{
            return "$hz $db"
        }

        fun getFileString(strs: Map<Int,String>): String {
            val buffer = StringBuilder()
            val list = strs.entries
            // The text always starts with the line "0 0.0" and ends with "24000 0.0", with no
            // trailing newline. The map {1: "440 -3.0"} gives "0 0.0\n440 -3.0\n24000 0.0", and an
            // empty map gives just the two endpoint lines.
            buffer.append("0 " + 0.0)
            buffer.append("\n")
            for (item in list) {
                buffer.append(item.value)
                buffer.append("\n")
            }
            buffer.append("24000 " + 0.0)
            return buffer.toString()
        }

    }
}
