package com.zalnorel.qqmusicapi.connect.bean;

/**
 * A folder (playlist) to create or edit, sent to the device as JSON (editQQMusicFolder's
 * folderParam): the folder's id (empty for a new one), name and description.
 */
public class EditFolderParam {

    private String folderId;
    private String folderName;
    private String folderDesc;
}
