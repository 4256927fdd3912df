/*
 * Tags slot values in source only, because SOURCE retention keeps it out of class files.
 */
package com.tencent.qqmusic.openapisdk.model

@Retention(AnnotationRetention.SOURCE)
@Target(
    AnnotationTarget.TYPE,
    AnnotationTarget.FIELD,
    AnnotationTarget.CONSTRUCTOR,
    AnnotationTarget.TYPE_PARAMETER,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.LOCAL_VARIABLE,
)
annotation class MusicSkillSlot
