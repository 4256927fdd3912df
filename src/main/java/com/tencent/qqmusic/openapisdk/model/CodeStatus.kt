/*
 * Maps integer status codes onto enum constants, including a reserved UNKNOWN value.
 */
package com.tencent.qqmusic.openapisdk.model

enum class CodeStatus(val value: Int) {
    UNKNOWN(0),
    WAITING(1),
    SCANNED(2),

    UPLOADING_IMAGE(3),
    UPLOAD_IMAGE_SUCCESS(4),
    UPLOAD_IMAGE_FAILED(5),

    AUDITING(6),
    AUDIT_SUCCESS(7),
    AUDIT_FAILED(8),

    USER_CANCELED(10);


    companion object {
        /**
         * Null, 9, or any other unmatched value falls back to UNKNOWN.
         */
        fun fromValue(value: Int?): CodeStatus {
            return entries.firstOrNull { it.value == value } ?: UNKNOWN
        }
    }
}
