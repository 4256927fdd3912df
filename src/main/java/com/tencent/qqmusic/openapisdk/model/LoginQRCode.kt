package com.tencent.qqmusic.openapisdk.model

/**
 * 登录二维码数据
 */
open class LoginQRCode(

    /// qr_code 二维码数据
    var qrCode: String = "",

    /// auth_code 查询二维码状态的凭证
    var authCode: String = ""

)
