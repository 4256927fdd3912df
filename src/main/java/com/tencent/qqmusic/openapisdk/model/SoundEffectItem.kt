/*
 * A Gson-mapped sound effect record with predicates that classify it. The predicates read three
 * things: vipFlag, fixed sdkType/sdkId pairs, and the presence of a downloadable custom effect
 * file. All checks are pure reads of the immutable fields, so no call order matters.
 */
package com.tencent.qqmusic.openapisdk.model

import com.google.gson.annotations.SerializedName

/**
 * 音效信息
 */
data class SoundEffectItem(
    @SerializedName("cpic") val cPic :String = "",
    @SerializedName("index") val index: Int = 0,
    @SerializedName("name") val name:String = "",
    @SerializedName("pic") val pic :String = "",
    @SerializedName("sdkId") val sdkId :Int = -1,
    @SerializedName("sdkType") val sdkType:Int = 1,
    @SerializedName("spic") val spic :String = "",
    @SerializedName("vipflag") val vipFlag: Int = 0,
    /**
     * 自定义音效相关字段
     */
    @SerializedName("soundFile") val url :String = "",
    @SerializedName("fileMd5") val md5 :String = ""
){

    companion object{
        /**
         * Built entirely from defaults, so sdkId is -1 and isInvalidSoundEffect returns true for
         * it.
         */
        val EMPTY = SoundEffectItem()
    }

    /**
     * vipFlag: 0 非vip  1 绿钻vip  2 超级会员
     */
    fun getVipType(): VipType {
        // Any unlisted vipFlag value, such as 3 or -1, falls through to NONE.
        return when (vipFlag) {
            2 -> VipType.SUPER_VIP
            1 -> VipType.GREEN_VIP
            else -> VipType.NONE
        }
    }

    /**
     * 是否是自定义音效
     */
    fun isCustomEffect(): Boolean {
        // Both values must be non-empty, so a url without an md5 does not count as custom.
        return url.isNotEmpty() && md5.isNotEmpty()
    }

    /**
     * 是否是大屏模式音效
     */
    fun isLargeModeEffect(): Boolean {
        return (sdkType == 1 && sdkId == 666)
    }

    /**
     * 是否无效的音效值
     */
    fun isInvalidSoundEffect(): Boolean {
        // A custom effect is identified by its file, so it stays valid even with the default sdkId
        // of -1.
        return if (isCustomEffect()){
            false
        }else{
            sdkId == -1 || sdkType == -1
        }
    }

    /**
     * 3D 环绕
     */
    fun is3DEffect(): Boolean {
        return (sdkType == 1 && sdkId == 16)
    }

    /**
     * 5.1 环绕
     */
    fun is51Surround(): Boolean {
        return (sdkType == 1 && sdkId == 807)
    }

    /**
     * 超重低音
     */
    fun isSuperBass(): Boolean {
        return (sdkType == 1 && sdkId == 501)
    }

    /**
     * Only the three sdkType 1 effects checked above qualify. A custom effect keeps the default
     * sdkId -1, so it returns false.
     */
    fun canSetSoundEffectParam(): Boolean {
        return is3DEffect() || is51Surround() || isSuperBass()
    }
}
