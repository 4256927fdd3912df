/*
 * Holds pay codes that Gson reads from the JSON keys given, and implements Parcelable so an
 * instance can be passed in a Parcel.
 */
package com.tencent.qqmusic.openapisdk.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class PayInfo : Parcelable {

    @SerializedName("payPlay")
    var payPlay: Int? = null

    @SerializedName("payDown")
    var payDown: Int? = null

    @SerializedName("payControl")
    var payControl: Int? = null

    /**
     * Only a payDown of exactly 1 counts; null or any other value gives false.
     */
    fun canPayDownload(): Boolean = payDown == 1

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PayInfo> {
            override fun createFromParcel(parcel: Parcel): PayInfo {
                // Reads the one int that writeToParcel wrote; the PayInfo returned has all three
                // fields null.
                parcel.readInt()
                return PayInfo()
            }

            override fun newArray(size: Int): Array<PayInfo?> = arrayOfNulls(size)
        }
    }
}
