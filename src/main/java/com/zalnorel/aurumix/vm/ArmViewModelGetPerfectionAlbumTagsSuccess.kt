/*
 * Unwraps the tags from the bean for onGetTagsResult; a null bean arrives as null, just as a
 * failure does.
 */
package com.zalnorel.aurumix.vm

import com.zalnorel.aurumixapi.bean.PerfectionAlbumTagsBean
import com.zalnorel.aurumixapi.bean.Tag

internal class ArmViewModelGetPerfectionAlbumTagsSuccess(
    private val onGetTagsResult: (List<Tag>?) -> Unit,
) : (PerfectionAlbumTagsBean?) -> Unit {
    override fun invoke(bean: PerfectionAlbumTagsBean?) {
        onGetTagsResult(bean?.tags)
    }
}
