/*
 * Event that wraps the new MediaMetadataCompat; the final, non-null field stays fixed once the
 * event is posted.
 */
package com.zalnorel.applemusic.event;

import android.support.v4.media.MediaMetadataCompat;

import androidx.annotation.NonNull;

/**
 * 事件-媒体数据变更
 */

public class MetadataChangedEvent {

    private final MediaMetadataCompat metadata;

    public MetadataChangedEvent(@NonNull MediaMetadataCompat metadata) {
        this.metadata = metadata;
    }

    public MediaMetadataCompat getMetadata() {
        return metadata;
    }
}
