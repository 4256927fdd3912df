/*
 * Models a singer parsed by Gson from several JSON key spellings and sent between Android
 * components as a Parcelable. writeToParcel and Creator.createFromParcel handle the eleven fields
 * in the same positional order, so a field change must update both. getSingerPicUrlBySize picks
 * the largest sized avatar and passes it with the size to CommonConfigEntryImpl.getUrl.
 */
package com.tencent.qqmusic.openapisdk.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.tencent.qqmusic.openapisdk.model.config.CommonConfigEntryImpl

/**
 * Gson writes each field under its first key but accepts any listed alternate when reading, so
 * "singer_id", "singerId" or "id" all fill id.
 */
data class Singer(
    @SerializedName(value = "singer_id", alternate = ["singerId", "id"])
    val id: Int = 0,
    @SerializedName(value = "singer_mid", alternate = ["mid"])
    val mid: String? = null,
    @SerializedName(value = "singer_name", alternate = ["name"])
    val name: String = "",
    @SerializedName(value = "singer_title", alternate = ["title"])
    val title: String? = null,
    @SerializedName(value = "country")
    val country: String? = null,
    @SerializedName(value = "singer_translator_name")
    val singerTranslatorName: String? = null,
    @SerializedName(value = "singer_pic", alternate = ["avatar"])
    val singerPic: String? = null,
    @SerializedName(value = "singer_pic_150x150", alternate = ["avatar150x150"])
    val singerPic150x150: String? = null,
    @SerializedName(value = "singer_pic_300x300", alternate = ["avatar300x300"])
    val singerPic300x300: String? = null,
    @SerializedName(value = "singer_pic_500x500", alternate = ["avatar500x500"])
    val singerPic500x500: String? = null,
    @SerializedName(value = "singer_spell")
    var spell: String? = null
) : Parcelable {
    /**
     * 按尺寸获取图片地址
     */
    fun getSingerPicUrlBySize(size: String?): String? {
        if (size == null) return null
        // Falls back from 500x500 to 300x300 to 150x150; singerPic itself is not consulted, so
        // when only it is set the result is null.
        val pic = (singerPic500x500 ?: singerPic300x300 ?: singerPic150x150) ?: return null
        return CommonConfigEntryImpl.getUrl(pic, size)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This write order is the parcel format that createFromParcel reads back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(mid)
        out.writeString(name)
        out.writeString(title)
        out.writeString(country)
        out.writeString(singerTranslatorName)
        out.writeString(singerPic)
        out.writeString(singerPic150x150)
        out.writeString(singerPic300x300)
        out.writeString(singerPic500x500)
        out.writeString(spell)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Singer> = Creator()
    }

    class Creator() : Parcelable.Creator<Singer> {
        override fun createFromParcel(parcel: Parcel): Singer {
            // Reads mirror the write order; name is asserted with !!, so a null there throws
            // NullPointerException.
            return Singer(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Singer?> {
            return arrayOfNulls(size)
        }
    }

}
