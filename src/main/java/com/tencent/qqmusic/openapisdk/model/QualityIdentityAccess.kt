/*
 * Holds one integer per audio quality level, filled by Gson from the JSON keys in its annotations
 * and passed between Android components as a Parcelable. writeToParcel writes twelve ints in a
 * fixed field order. The Parcel constructor, reached through CREATOR.createFromParcel, reads them
 * back by position, so the two lists must stay in the same order. Every field defaults to 0.
 */
package com.tencent.qqmusic.openapisdk.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class QualityIdentityAccess(
    @SerializedName("FQ") val LQ: Int = 0,
    @SerializedName("STANDARD") val STANDARD: Int = 0,
    @SerializedName("HQ") val HQ: Int = 0,
    @SerializedName("SQ") val SQ: Int = 0,
    @SerializedName("XQ") val XQ: Int = 0,
    @SerializedName("DOLBY") val DOLBY: Int = 0,
    @SerializedName("FLYRA") val FLYRA: Int = 0,
    @SerializedName("ATMOS") val ATMOS: Int = 0,
    @SerializedName("WANOS") val WANOS: Int = 0,
    @SerializedName("VINYL") val VINYL: Int = 0,
    @SerializedName("SQLITE") val SQ_SR: Int = 0,
    @SerializedName("DTS") val DTS: Int = 0,
    @SerializedName("FLAC_51") val FLAC_51: Int = 0
) : Parcelable {
    // FLAC_51 is not part of the parcel and keeps its default
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    /**
     * This order is the parcel layout. Swapping two lines shifts values on the reading side:
     * writing HQ before STANDARD would make HQ's value appear as STANDARD.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(LQ)
        parcel.writeInt(STANDARD)
        parcel.writeInt(HQ)
        parcel.writeInt(SQ)
        parcel.writeInt(XQ)
        parcel.writeInt(DOLBY)
        parcel.writeInt(FLYRA)
        parcel.writeInt(ATMOS)
        parcel.writeInt(WANOS)
        parcel.writeInt(VINYL)
        parcel.writeInt(SQ_SR)
        parcel.writeInt(DTS)
    }

    /**
     * Returns 0 because the parcel holds only ints and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR because Android's Parcelable mechanism looks up a static
     * field of that name to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<QualityIdentityAccess> {
        override fun createFromParcel(parcel: Parcel): QualityIdentityAccess {
            return QualityIdentityAccess(parcel)
        }

        override fun newArray(size: Int): Array<QualityIdentityAccess?> {
            return arrayOfNulls(size)
        }
    }
}
