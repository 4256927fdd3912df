/*
 * A Gson-mapped style record that is also Parcelable, with hand-written serialization.
 * writeToParcel and Creator.createFromParcel must agree exactly on field order. They must also
 * agree on the 0/1 presence flag written before each nullable non-string value. Equality and
 * hashing use only id, zipMd5, userProfit status and canUse.
 */
package com.tencent.qqmusic.openapisdk.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

open class StyleData(
    @SerializedName("id")open var id: Long? = 0L,
    @SerializedName("name")open var name:String? = null,
    @SerializedName("vip_level")open val vipLevel:Int = 0,
    @SerializedName("type")open var type:Int = 0,
    @SerializedName("block_url")open val blockUrl:String? = null,
    @SerializedName("pack")open val zipUrl:String? = null,
    @SerializedName("pack_md5")open var zipMd5:String? = null,
    @SerializedName("pack_size")open var displaySize:String? = null,
    @SerializedName("pic_list")open val previewUrl:Map<String,String>? = null,
    @SerializedName("user_profit")open val userProfit:UserProfit? = null,
    @SerializedName("otherUserProfit")open val otherProfit:Map<String,UserProfit>? = null,
    @SerializedName("can_use")open var canUse:Boolean? = false,
    /**
     * 状态栏背景色
     */
    @SerializedName("statusBarColor") val statusBarColor: String = ""
): Parcelable {

    override fun equals(other: Any?): Boolean {
        // Name, URLs, preview maps and vipLevel are ignored. A null userProfit compares equal to a
        // UserProfit whose status is null.
        return other is StyleData && other.id == id && other.zipMd5 == zipMd5 && other.userProfit?.status == userProfit?.status && other.canUse == canUse
    }

    override fun hashCode(): Int {
        // The hash is a sum over the same four fields equals compares, so equal objects hash
        // alike. A null status hashes to 0 through Kotlin's nullable hashCode.
        return (id?.hashCode() ?: 0) +
                (zipMd5?.hashCode() ?: 0) +
                (canUse?.hashCode() ?: 0) +
                (userProfit?.status.hashCode())
    }

    override fun describeContents() =0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        // Copying the mutable property into a local lets the null check smart-cast it for
        // writeLong.
        val id = this@StyleData.id
        // Flag 0 means null; flag 1 is followed by the long, and the Creator reads the flag first.
        if (id == null) writeInt(0) else {
            writeInt(1)
            writeLong(id)
        }

        // Plain strings need no flag because writeString accepts null and readString returns it.
        writeString(name)
        writeInt(vipLevel)
        writeInt(type)
        writeString(blockUrl)
        writeString(zipUrl)
        writeString(zipMd5)
        writeString(displaySize)

        val previewUrl = this@StyleData.previewUrl
        if (previewUrl == null) writeInt(0) else {
            writeInt(1)
            // The entry count precedes the pairs so the reader knows how many to loop over.
            writeInt(previewUrl.size)
            for (entry in previewUrl.entries) {
                writeString(entry.key)
                writeString(entry.value)
            }
        }

        val userProfit = this@StyleData.userProfit
        if (userProfit == null) writeInt(0) else {
            writeInt(1)
            // UserProfit writes itself inline here, and the Creator reads it back with
            // UserProfit.CREATOR at the same position.
            userProfit.writeToParcel(this, flags)
        }

        val otherProfit = this@StyleData.otherProfit
        if (otherProfit == null) writeInt(0) else {
            writeInt(1)
            writeInt(otherProfit.size)
            for (entry in otherProfit.entries) {
                writeString(entry.key)
                entry.value.writeToParcel(this, flags)
            }
        }

        val canUse = this@StyleData.canUse
        if (canUse == null) writeInt(0) else {
            writeInt(1)
            // The flag plus a 0/1 value keep the three states null, false and true.
            writeInt(if (canUse) 1 else 0)
        }

        // Written last and never null, which the Creator relies on with its non-null assertion.
        writeString(statusBarColor)
    }

    class Creator : Parcelable.Creator<StyleData> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(source: Parcel):StyleData = source.run {
            // Kotlin evaluates these arguments in source order, so their order must match the
            // write order above.
            StyleData(
                id = if (readInt() == 0) null else  readLong(),
                name = readString(),
                vipLevel = readInt(),
                type = readInt(),
                blockUrl = readString(),
                zipUrl= readString(),
                zipMd5 = readString(),
                displaySize = readString(),
                previewUrl = if (readInt() == 0) null else run {
                    val size = readInt()
                    // LinkedHashMap keeps the written entry order. Keys are typed nullable because
                    // readString may return null, and the map is then cast unchecked.
                    val map = LinkedHashMap<String?, String?>(size)
                    for (i in 0 until size) {
                        map[readString()] = readString()
                    }
                    map as Map<String, String>
                },
                userProfit = if (readInt() == 0) null else  UserProfit.CREATOR.createFromParcel(source),
                otherProfit = if (readInt() == 0) null else run {
                    val size = readInt()
                    val map = LinkedHashMap<String?, UserProfit>(size)
                    for (i in 0 until size) {
                        // A repeated key overwrites the earlier entry, so the map can end up
                        // smaller than size.
                        map[readString()] = UserProfit.CREATOR.createFromParcel(source)
                    }
                    map as Map<String, UserProfit>
                },
                canUse = if (readInt() == 0) null else  (readInt() != 0),
                statusBarColor = readString()!!,
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<StyleData>(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<StyleData> = Creator()
    }
}
