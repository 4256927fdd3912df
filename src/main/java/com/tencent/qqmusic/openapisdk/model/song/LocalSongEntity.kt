/*
 * Carries a fake song id and type that decide whether a local song counts as a fake QQ song. It
 * implements Parcelable through the CREATOR field.
 */
package com.tencent.qqmusic.openapisdk.model.song

import android.os.Parcel
import android.os.Parcelable

class LocalSongEntity : Parcelable {
    var fakeSongId: Long = 0

    var fakeTypeInner
            = 0

    fun isFakeQQSong(): Boolean {
        // True only for a positive id whose type is neither 0 nor 21. For example, id 5 with type
        // 21 returns false.
        return fakeSongId > 0 && fakeTypeInner != 0 && fakeTypeInner != 21
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class Creator : Parcelable.Creator<LocalSongEntity> {
        override fun createFromParcel(parcel: Parcel): LocalSongEntity {
            // Reads the single int that writeToParcel writes, so the parcel position stays in
            // step.
            parcel.readInt()
            return LocalSongEntity()
        }

        override fun newArray(size: Int): Array<LocalSongEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocalSongEntity> = Creator()
    }
}
