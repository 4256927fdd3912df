/*
 * Extends LoginQRCode with a bind state, a phone token and encrypted data.
 */
package com.tencent.qqmusic.openapisdk.model

class PhoneLoginInfo : LoginQRCode() {
    var bindState: Int = 0
    var phoneToken: String = ""
    var encryptData: String = ""
}
