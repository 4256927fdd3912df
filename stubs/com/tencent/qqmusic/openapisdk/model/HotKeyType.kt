package com.tencent.qqmusic.openapisdk.model

/**
 * Stand-in for the QQ Music OpenAPI SDK's HotKeyType (the SDK is not in the tree); only what
 * HotKey names.
 *
 * Marks an Int that holds a hot-key type (HotKey.hotKeyType, the "type" of the hot-key list).
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
annotation class HotKeyType
