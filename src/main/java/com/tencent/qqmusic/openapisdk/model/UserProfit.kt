/*
 * Holds a trial profit read from JSON, with the remaining time in seconds and a status code, and
 * turns them into display text. trialTips picks the largest whole unit among days, hours and
 * minutes. shortTrialTips shows only days, with a minimum of one. Parcelling writes a 0/1 presence
 * flag before each nullable field, and createFromParcel reads them back in the same order.
 */
package com.tencent.qqmusic.openapisdk.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserProfit(
    @SerializedName("rest_time")
    val time: Long? = null,
    @SerializedName("status")
    val status: Int? = null,//1未体验，2体验未到期，3体验过期
    @SerializedName("free_id")
    val freeId: Int? = null,
) : Parcelable {
    /**
     * 是否在体验期
     */
    val isInTrial: Boolean
        get() = status == 2 && (time ?: 0) > 0

    /**
     * 剩余体验余额(可处理用于界面展示)
     */
    fun trialTips(): String {
        var tip = ""
        var suffix = ""
        when (status) {
            // A null or unlisted status falls through with an empty prefix and suffix, so only the
            // number and unit remain.
            0, 3 -> return tip
            1 -> suffix = "试用"
            2 -> tip = "试用剩余"
            else -> {}
        }
        var second = time ?: 0
        // Integer division picks the unit: 90000 seconds gives 1 day, 7200 gives 2 hours and 150
        // gives 2 minutes.
        var temp = second / (24 * 3600)  // 天
        if (temp > 0) {
            tip += "${temp}天$suffix"
        } else {
            temp = second / 3600 // 小时
            if (temp > 0) {
                tip += "${temp}小时$suffix"
            } else {
                temp = second / 60 // 分钟
                // Under 60 seconds the text is empty, even for status 1 or 2.
                if (temp < 1) return ""
                tip += "${temp}分钟$suffix"
            }
        }
        return tip
    }

    /**
     * 时间简短提示，只显示天数
     */
    fun shortTrialTips(): String {
        when (status) {
            0, 3 -> return ""
        }
        val tip = when (status) {
            2 -> "试用剩余"
            else -> ""
        }
        val suffix = when (status) {
            1 -> "试用"
            else -> ""
        }
        // Below one day, including a null or 0 time, the text still shows 1 day; 172800 seconds
        // shows 2.
        val day = (time ?: 0) / (24 * 3600)
        if (day > 0) {
            return tip + day + "天" + suffix
        }
        //不足一天时也需要显示一天
        return tip + "1天" + suffix
    }

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (time == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(time)
        }
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status)
        }
        if (freeId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(freeId)
        }
    }

    companion object CREATOR : Parcelable.Creator<UserProfit> {
        override fun createFromParcel(parcel: Parcel): UserProfit {
            // Kotlin evaluates arguments left to right, so each flag and its value are read in
            // writeToParcel order.
            return UserProfit(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(i: Int) = arrayOfNulls<UserProfit?>(i)
    }
}
