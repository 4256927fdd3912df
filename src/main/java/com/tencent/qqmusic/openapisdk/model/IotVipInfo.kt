package com.tencent.qqmusic.openapisdk.model

import com.google.gson.annotations.SerializedName

/**
 * @Description  智能设备vip信息
 */
data class IotVipInfo(
    @SerializedName("start_time")
    val iotVipStartTime: String = "", //智能设备会员开通时间
    @SerializedName("end_time")
    val iotVipEndTime: String = "",   //智能设备会员到期时间
    @SerializedName("vip_pay_page")
    val iotVipPayPage: String = "",   //智能设备会员开通引导页
    @SerializedName("vip_flag")
    val iotVipFlag: Int = 0           //智能设备会员标识
)
