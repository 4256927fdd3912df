/*
 * Holds extra skin settings (a label URL, an atmosphere-overlay flag and a skin mode) parsed by
 * Gson and passed as a Parcelable; writeToParcel and Creator.createFromParcel must keep the same
 * string, int, int order.
 */
package com.tencent.qqmusic.openapisdk.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Gson fills canCoverAtmosphere from the key "can_overlay_atomsphere", so that key string, not the
 * property name, must match the JSON.
 */
data class SkinAdditionInfo(
    @SerializedName("label_url") val labelUrl: String? = null,
    @SerializedName("can_overlay_atomsphere") val canCoverAtmosphere: Int = 0,
    @SerializedName("skinMode") val skinMode: Int = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(labelUrl)
        out.writeInt(canCoverAtmosphere)
        out.writeInt(skinMode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SkinAdditionInfo> = Creator()
    }

    class Creator() : Parcelable.Creator<SkinAdditionInfo> {
        override fun createFromParcel(parcel: Parcel): SkinAdditionInfo {
            return SkinAdditionInfo(
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<SkinAdditionInfo?> {
            return arrayOfNulls(size)
        }
    }

}
