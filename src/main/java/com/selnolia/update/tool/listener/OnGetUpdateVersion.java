package com.selnolia.update.tool.listener;

/**
 * Answer of {@link com.selnolia.update.tool.SelnoliaUpdateTool#getPhoneUpdateVertion}: the
 * version name of a newer build, or "" when there is none (or the check failed).
 */
public interface OnGetUpdateVersion {
    void updateVewsion(String version);
}
