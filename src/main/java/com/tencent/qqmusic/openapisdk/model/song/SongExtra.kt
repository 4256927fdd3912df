/*
 * Holds the extra fields of a song as Gson maps them from JSON, and carries part of them across
 * Android processes as a Parcelable. Only the six constructor properties go into the parcel. The
 * body properties, such as the source fields, the token and the media file names per quality, are
 * not written, so after a round trip they come back as their declared defaults. Equality and
 * hashing of the data class also use only the constructor properties. writeToParcel and
 * Creator.createFromParcel must keep the same field order.
 */
package com.tencent.qqmusic.openapisdk.model.song

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.tencent.qqmusic.openapisdk.model.aiaccompany.VoicePrompts
import java.util.Objects

data class SongExtra(
    @SerializedName("introduce_mp3")
    var introduceVoiceUrl: String?,

    @SerializedName("introduce_text")
    var introduceVoiceText: String?,

    @SerializedName("introduce_time")
    var introduceVoiceDuration: Long?,

    @SerializedName("trace")
    val trace: String?,

    /**
     * 是否新歌
     */
    @SerializedName("newStatus")
    val newStatus: Int = 0,

    /**
     * 心情标签
     */
    @SerializedName("mood")
    val mood: String? = null,
) : Parcelable {

    /**
     * 歌曲来源
     */
    @SerializedName("source_type")
    var sourceType: Int = 0

    @SerializedName("abt")
    val abt: String = ""

    @SerializedName("source_id")
    var sourceId: String? = ""

    @SerializedName("extra")
    var extra: String? = ""

    @SerializedName("songToken")
    var songToken: String? = ""

    @SerializedName("song_fav_num")
    var songFavNum: String = ""

    /**
     * Recomputed on every read from abt, trace and songToken, so it changes whenever songToken is
     * reassigned; two objects with equal values in those three fields give the same key, even if
     * their other fields differ.
     */
    val key: Int
        get() = Objects.hash(abt, trace, songToken)

    @SerializedName("song_filename_lq")
    var mediaMidStandard: String? = ""

    @SerializedName("song_filename_hq")
    var mediaMidHQ: String? = ""

    @SerializedName("song_filename_sq")
    var mediaMidSQ: String? = ""

    @SerializedName("song_filename_xq")
    var mediaMidHires: String? = ""

    @SerializedName("song_filename_dolby")
    var mediaMidDolby: String? = ""

    @SerializedName("song_filename_pq")
    var mediaMidGalaxy: String? = ""

    @SerializedName("song_filename_flyra")
    var mediaMidMaster: String? = ""

    @SerializedName("song_filename_flyra_lite")
    var mediaMidMasterSR: String? = ""

    @SerializedName("song_filename_wanos")
    var mediaMidWanos: String? = ""

    @SerializedName("song_filename_vinyl")
    var mediaMidVinyl: String? = ""

    @SerializedName("song_filename_accom")
    var mediaMidAccomany: String? = ""

    @SerializedName("song_filename_dts")
    var mediaMidDtsc: String? = ""

    @SerializedName("song_filename_dtsx")
    var mediaMidDtsx: String? = ""

    @SerializedName("song_filename_sq_lite")
    var mediaMidSQLite: String? = ""

    /**
     * Builds a new VoicePrompts from the introduce text, URL and duration with 0L as its first
     * argument; a null duration is passed through unchanged.
     */
    fun toVoicePrompts(): VoicePrompts {
        return VoicePrompts(
            0L,
            introduceVoiceText,
            introduceVoiceUrl,
            introduceVoiceDuration,
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes url, text, an optional duration, trace, newStatus and mood in this order;
     * createFromParcel reads them back positionally, so both sides must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(introduceVoiceUrl)
        parcel.writeString(introduceVoiceText)
        // A presence flag comes before the Long so null survives the trip: null writes only 0,
        // while 5000 writes 1 and then 5000.
        if (introduceVoiceDuration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(introduceVoiceDuration!!)
        }
        parcel.writeString(trace)
        parcel.writeInt(newStatus)
        parcel.writeString(mood)
    }

    class Creator : Parcelable.Creator<SongExtra> {
        override fun createFromParcel(parcel: Parcel): SongExtra {
            // Arguments follow the write order; the inline readInt consumes the presence flag and
            // reads the Long only when the flag is not 0.
            return SongExtra(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size filled with nulls.
         */
        override fun newArray(size: Int): Array<SongExtra?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Exposed as a static Java field because the Android Parcelable mechanism looks for a
         * static CREATOR on the class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SongExtra> = Creator()
    }
}
