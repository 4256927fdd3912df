package com.selnolia.control.file.browse;

/**
 * The file picker in landscape (FileBrowse opens it when the remote is set to landscape): the
 * same screen as BrowseActivity, held in landscape by its manifest entry.
 */
public class BrowseLandActivity extends BrowseActivity {
}
