package com.tencent.qqmusic.openapisdk.model

import com.google.gson.annotations.SerializedName

/**
 * 天气信息
 */
data class WeatherInfoData(
    /**
     * 大气压强
     */
    @SerializedName("air_pressure")
    val airPressure: String,
    /**
     * 湿度
     */
    @SerializedName("humidity")
    val humidity: String,
    /**
     * 天气情况（晴，多云等）
     */
    @SerializedName("phenomena")
    val phenomena: String,
    /**
     * 降水量
     */
    @SerializedName("rainFall")
    val rainFall: String,
    /**
     * 地区名
     */
    @SerializedName("area_name")
    val areaName: String,
    /**
     * rpc 调用时间
     */
    @SerializedName("rpc_time")
    val rpcTime: Int,
    /**
     * 日出时间
     */
    @SerializedName("sunrise_time")
    val sunriseTime: String,
    /**
     * 日落时间
     */
    @SerializedName("sunset_time")
    val sunsetTime: String,
    /**
     * 温度
     */
    @SerializedName("temperature")
    val temperature: String,
    /**
     * 时间
     */
    @SerializedName("time")
    val time: String,
    /**
     * 风向
     */
    @SerializedName("wind_direction")
    val windDirection: String,
    /**
     * 风力
     */
    @SerializedName("wind_power")
    val windPower: String,
)
