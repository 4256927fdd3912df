/*
 * Holds one profile score adjustment whose fields Gson maps from JSON. Android can pass it between
 * components by writing its four fields to a Parcel and rebuilding it from one.
 */
package com.tencent.qqmusic.openapisdk.model.recommend

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RecommendProfileAdjustment(
    @SerializedName("currentScore")
    var currentScore: Int,
    @SerializedName("profileKey")
    val profileKey: String,
    @SerializedName("isAdjust")
    val isAdjust: Int,
    @SerializedName("isSetBlack")
    val isSetBlack: Int
) : Parcelable {

    /**
     * Fields are written in constructor order, and createFromParcel reads them back in that same
     * order, so reordering either side corrupts the values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(currentScore)
        parcel.writeString(profileKey)
        parcel.writeInt(isAdjust)
        parcel.writeInt(isSetBlack)
    }

    override fun describeContents() = 0

    companion object {
        /**
         * Exposes CREATOR as a static Java field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<RecommendProfileAdjustment> {
            override fun createFromParcel(parcel: Parcel) = RecommendProfileAdjustment(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<RecommendProfileAdjustment>(size)
        }
    }
}
