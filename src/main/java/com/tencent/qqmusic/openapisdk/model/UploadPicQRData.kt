/*
 * Holds a QR code link and an accompanying code, both nullable.
 */
package com.tencent.qqmusic.openapisdk.model

data class UploadPicQRData(
    val url: String?,         /* 二维码链接 */
    val code: String?
)
