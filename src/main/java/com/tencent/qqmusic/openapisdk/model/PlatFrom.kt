/*
 * Lists source platforms, which OtherPlatListeningList maps to display names.
 */
package com.tencent.qqmusic.openapisdk.model

enum class PlatFrom {
    DEFAULT, PC, ANDROID, IOS, MAC, CAR, IPAD
}
