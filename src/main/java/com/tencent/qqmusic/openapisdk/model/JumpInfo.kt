/*
 * Holds a target interface name plus an optional list of typed arguments, filled either from a
 * JSON string through parseFromJson or rebuilt from an Android Parcel. Each writeToParcel must
 * write fields in exactly the order its CREATOR reads them. An int flag comes before each nullable
 * int or list, so the reader knows whether a value follows. Each ArgItem uses valueType (1 int, 2
 * string, 3 int list, 4 string list) to choose which single value slot parsing fills.
 */
package com.tencent.qqmusic.openapisdk.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import org.json.JSONObject

data class JumpInfo(

    @SerializedName("sdkInterfaceName")
    var interfaceName: String = "",

    @SerializedName("args")
    var args: List<ArgItem>? = null
) : Parcelable {

    /**
     * Reads back in writeToParcel order: the name, a presence flag, a count, then each ArgItem
     * record in sequence.
     */
    companion object CREATOR : Parcelable.Creator<JumpInfo> {
        override fun createFromParcel(source: Parcel): JumpInfo {
            return JumpInfo(
                interfaceName = source.readString()!!,
                args = if (source.readInt() != 0) {
                    val size = source.readInt()
                    mutableListOf<ArgItem>().also {
                        for (i in 0 until size) {
                            it.add(ArgItem.CREATOR.createFromParcel(source))
                        }
                    }
                } else {
                    null
                }
            )
        }

        override fun newArray(size: Int): Array<JumpInfo?> {
            return arrayOfNulls(size)
        }
    }

    /// 变量类型
    /// 1-int 2-str 3-int数组 4-str数组
    @Retention(AnnotationRetention.RUNTIME)
    @Target(AnnotationTarget.TYPE)
    annotation class ArgValueType {
        companion object {
            const val ARG_VALUE_TYPE_INT = 1
            const val ARG_VALUE_TYPE_STR = 2
            const val ARG_VALUE_TYPE_INT_ARR = 3
            const val ARG_VALUE_TYPE_STR_ARR = 4
        }
    }

    /**
     * Mutates this instance and returns it. A missing "sdkInterfaceName" becomes an empty string.
     * A missing "args" array yields an empty list rather than null, so a later parcel write stores
     * flag 1 with size 0.
     */
    fun parseFromJson(JsonStr: String): JumpInfo {
        val jsonObj = JSONObject(JsonStr)
        interfaceName = jsonObj.optString("sdkInterfaceName")
        val argList = mutableListOf<ArgItem>()
        jsonObj.optJSONArray("args")?.let { jArr ->
            for (i in 0 until jArr.length()) {
                // Each element is turned back into text and reparsed; an element that is not a
                // JSON object makes the JSONObject constructor throw JSONException.
                argList += ArgItem().parseFromJson(jArr[i].toString())
            }
        }
        args = argList

        return this
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(interfaceName)
        // When args is null, let is skipped and the elvis branch writes the 0 flag instead.
        args?.let { val as_ = it
            writeInt(1)
            writeInt(as_.size)
            as_.forEach { a -> a.writeToParcel(dest, flags) }
        } ?: writeInt(0)

    }

    data class ArgItem(

        @SerializedName("keyName")
        var keyName: String = "",

        /// 变量类型
        /// 1-int 2-str 3-int数组 4-str数组
        @SerializedName("valueType")
        var valueType: @ArgValueType Int = 0,

        /// int类型变量
        @SerializedName("intVal")
        var intVal: Int? = null,

        /// str类型变量
        @SerializedName("strVal")
        var strVal: String? = null,

        /// int数组类型变量
        @SerializedName("intArrVal")
        var intArrVal: List<Int>? = null,

        /// str数组类型变量
        @SerializedName("strArrVal")
        var strArrVal: List<String>? = null

    ) : Parcelable {

        /**
         * A missing valueType reads as 0. A value outside 1–4 matches no branch, so every value
         * slot keeps whatever it held before the call.
         */
        fun parseFromJson(JsonStr: String): ArgItem {
            val jsonObj = JSONObject(JsonStr)
            keyName = jsonObj.optString("keyName")
            valueType = jsonObj.optInt("valueType")
            when (valueType) {
                1 -> {
                    intVal = jsonObj.optInt("intVal")
                }

                2 -> {
                    strVal = jsonObj.optString("strVal")
                }

                3 -> {
                    val ints = mutableListOf<Int>()
                    jsonObj.optJSONArray("intArrVal")?.let { ints_ ->
                        for (i in 0 until ints_.length()) {
                            // Entries that do not parse as Int are dropped, e.g. [1, "2", "x"]
                            // yields [1, 2].
                            ints_[i].toString().toIntOrNull()?.let {
                                ints += it
                            }
                        }
                    }
                    intArrVal = ints
                }

                4 -> {
                    val strs = mutableListOf<String>()
                    jsonObj.optJSONArray("strArrVal")?.let { strs_ ->
                        for (i in 0 until strs_.length()) {
                            // Each entry is stringified, so a number 5 becomes "5" and a JSON null
                            // becomes "null".
                            strs += strs_[i].toString()
                        }
                    }
                    strArrVal = strs
                }
            }

            return this
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The layout is keyName, valueType, an int flag plus value, strVal, a list flag with size
         * and ints, then the string list. createFromParcel below must mirror this order exactly.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(keyName)
            writeInt(valueType)
            intVal?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            writeString(strVal)
            intArrVal?.let { val as_ = it
                writeInt(1)
                writeInt(as_.size)
                as_.forEach { a -> writeInt(a) }
            } ?: writeInt(0)
            // writeStringList accepts null, and createStringArrayList reads that back as null, so
            // no separate flag is written here.
            writeStringList(strArrVal)
        }

        companion object CREATOR : Parcelable.Creator<ArgItem> {
            override fun createFromParcel(source: Parcel): ArgItem {
                return ArgItem(
                    keyName = source.readString()!!,
                    valueType = source.readInt(),
                    intVal = if (source.readInt() != 0) source.readInt() else null,
                    strVal = source.readString(),
                    intArrVal = if (source.readInt() != 0) {
                        val len = source.readInt()
                        mutableListOf<Int>().also {
                            for (i in 0 until len) {
                                it.add(source.readInt())
                            }
                        }
                    } else {
                        null
                    },
                    strArrVal = source.createStringArrayList()
                )
            }

            override fun newArray(size: Int): Array<ArgItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
