/*
 * Represents a named equalizer preset as an ordered map from band label to gain, with shared CLOSE
 * and CUSTOM presets built over BAND_LIST. Equality requires a non-empty, equal name and equal
 * gains per key, while hashCode uses only the name. Both updateCustomEqualizerItem overloads
 * rewrite the single CUSTOM instance in place and return it.
 */
package com.tencent.qqmusic.openapisdk.model

import android.text.TextUtils

data class EqualizerItem(
    val id: Int,
    val name: String,
    val map: LinkedHashMap<String, Float>,
) {
    /**
     * Gains come out in the map's insertion order, which matches BAND_LIST for the presets.
     */
    fun floatArrayEQ() = map.values.toFloatArray()

    /**
     * toInt truncates toward zero, so a gain of -2.7 becomes -2.
     */
    fun intArrayEQ() = floatArrayEQ().map { it.toInt() }.toIntArray()

    override fun equals(other: Any?): Boolean {
        if (other is EqualizerItem) {
            // An item with an empty name is never equal to anything, not even to itself.
            return !TextUtils.isEmpty(name) && name == other.name && equalsOnlyEqValue(other)
        }
        return false
    }

    /**
     * Sizes must match, then each key of this map is looked up in the other map. A key that is
     * absent there yields null and fails the comparison.
     */
    private fun equalsOnlyEqValue(thatSetting: EqualizerItem): Boolean {
        var result = thatSetting.map.size == map.size
        map.keys.forEach { result = result && thatSetting.map[it] == map[it] }
        return result
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }

    companion object {

        val BAND_LIST = arrayListOf(
            "32",
            "62",
            "125",
            "250",
            "500",
            "1k",
            "2k",
            "4k",
            "8k",
            "16k",
        )

        val CLOSE = let {
            val map = LinkedHashMap<String, Float>()
            BAND_LIST.forEach {
                map[it] = 0F
            }
            EqualizerItem(0, "关闭", map)
        }

        private val DEFAULT_CUSTOM_FLOAT_ARRAY = floatArrayOf(0F, 0F, 0F, 0F, 0F, 0F, 0F, 0F, 0F, 0F)

        val CUSTOM = let {
            val map = LinkedHashMap<String, Float>()
            DEFAULT_CUSTOM_FLOAT_ARRAY.forEachIndexed { index, fl ->
                map[BAND_LIST[index]] = fl
            }
            EqualizerItem(10000, "自定义", map)
        }

        fun updateCustomEqualizerItem(intArray: IntArray): EqualizerItem {
            return updateCustomEqualizerItem(intArray.map{ it.toFloat()}.toFloatArray())
        }

        /**
         * Because this mutates CUSTOM, every holder of CUSTOM sees the new gains. More than ten
         * values throws IndexOutOfBoundsException, and fewer than ten leaves the remaining bands
         * out of the map.
         */
        fun updateCustomEqualizerItem(floatArray: FloatArray): EqualizerItem {
            return CUSTOM.apply {
                map.clear()
                floatArray.forEachIndexed { index, fl ->
                    map[BAND_LIST[index]] = fl
                }
            }
        }
    }

    override fun toString(): String {
        return "EqualizerItem(id=$id, name=$name, map=$map)"
    }
}
