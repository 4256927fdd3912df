/*
 * Marks intent names for documentation only, since SOURCE retention drops it after compiling.
 */
package com.tencent.qqmusic.openapisdk.model

@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
annotation class MusicSkillIntent()
