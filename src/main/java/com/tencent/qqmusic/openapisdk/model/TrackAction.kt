/*
 * Carries a track's access rules, icon bits and switch flags. Gson fills it from JSON, and it
 * travels between Android components as a Parcel. The two switch fields feed a combined string
 * from SongSwitch, which is cached and cleared whenever either setter runs. iotSwitch gets a
 * similar cached binary string. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them.
 */
package com.tencent.qqmusic.openapisdk.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.tencent.qqmusic.openapisdk.model.util.SongSwitch

class TrackAction() : Parcelable {
    @SerializedName("scene")
    var scene: Int? = null

    @SerializedName("strategyMask")
    var strategyMask: Int? = null

    @SerializedName("playAccess")
    var playAccess: QualityIdentityAccess? = null

    @SerializedName("downloadAccess")
    var downloadAccess: QualityIdentityAccess? = null

    @SerializedName("cacheAccess")
    var cacheAccess: QualityIdentityAccess? = null

    @SerializedName("icons")
    var icons: Long = 0

    @SerializedName("icon2")
    var icon2: Long? = 0

    /**
     * JSON key limitBit lands in this field, which is parcelled last.
     */
    @SerializedName("limitBit")
    var sa: Int = 0

    /**
     * Transient keeps this cache out of Gson; an empty value means the combined string has not
     * been computed yet.
     */
    @Transient
    private var combineSongSwitch = ""

    @Transient
    private var iotSwitchStr = ""

    @SerializedName("switch")
    var switch1: Int? = null
        set(value) {
            field = value
            // Clearing the cache makes the next read of switch recombine both current values.
            combineSongSwitch = ""
        }
    val switch: String
        get() {
            if (combineSongSwitch.isEmpty()) {
                // Null switch values are combined as 0.
                combineSongSwitch = SongSwitch.getCombineSongSwitch(
                    switch1 ?: 0,
                    switch2 ?: 0
                )
            }
            return combineSongSwitch
        }

    @SerializedName("switch2")
    var switch2: Long? = null
        set(value) {
            field = value
            combineSongSwitch = ""
        }

    @SerializedName("alert")
    var alert: Long = 0

    @SerializedName("iotSwitch")
    var iotSwitch: Long? = null
        set(value) {
            field = value
            if (field != null) {
                iotSwitchStr = SongSwitch.parseBinaryString(field!!)
            }
        }
    val iotSwitchStr2: String
        get() {
            // Fills the string when the field was assigned without its setter, as Gson does by
            // reflection, so the first read still returns a value.
            if (iotSwitchStr.isEmpty() && iotSwitch != null) {
                iotSwitchStr = SongSwitch.parseBinaryString(iotSwitch!!)
            }
            return iotSwitchStr
        }

    val switchInfo: String
        get() = "[switch:$switch1,switch2:$switch2,iotSwitch:$iotSwitch]"

    /**
     * Reads back in writeToParcel order, reading a nullable field only when its leading flag is 1.
     * Assigning through the setters also clears the switch cache and rebuilds the iot string.
     */
    constructor(parcel: Parcel) : this() {
        if (parcel.readInt() == 1) {
            scene = parcel.readInt()
        }
        if (parcel.readInt() == 1) {
            strategyMask = parcel.readInt()
        }
        switch1 = parcel.readInt()
        switch2 = parcel.readLong()
        iotSwitch = parcel.readLong()
        if (parcel.readInt() == 1) {
            playAccess = QualityIdentityAccess(parcel)
        }
        if (parcel.readInt() == 1) {
            downloadAccess = QualityIdentityAccess(parcel)
        }
        if (parcel.readInt() == 1) {
            cacheAccess = QualityIdentityAccess(parcel)
        }
        icons = parcel.readLong()
        icon2 = parcel.readLong()
        sa = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (scene != null) 1 else 0)
        scene?.let { parcel.writeInt(it) }

        parcel.writeInt(if (strategyMask != null) 1 else 0)
        strategyMask?.let { parcel.writeInt(it) }

        // These three are written without a flag, so a null comes back as 0 after a round trip.
        parcel.writeInt(switch1 ?: 0)
        parcel.writeLong(switch2 ?: 0)
        parcel.writeLong(iotSwitch ?: 0)

        parcel.writeInt(if (playAccess != null) 1 else 0)
        // The read side relies on QualityIdentityAccess(parcel) consuming exactly what this call
        // writes, right after the flag.
        playAccess?.writeToParcel(parcel, flags)

        parcel.writeInt(if (downloadAccess != null) 1 else 0)
        downloadAccess?.writeToParcel(parcel, flags)

        parcel.writeInt(if (cacheAccess != null) 1 else 0)
        cacheAccess?.writeToParcel(parcel, flags)

        parcel.writeLong(icons)

        parcel.writeLong(icon2 ?: 0)
        parcel.writeInt(sa)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the static CREATOR field through which Android finds the
     * creator.
     */
    companion object CREATOR : Parcelable.Creator<TrackAction> {
        override fun createFromParcel(parcel: Parcel): TrackAction {
            return TrackAction(parcel)
        }

        override fun newArray(size: Int): Array<TrackAction?> {
            return arrayOfNulls(size)
        }
    }
}
