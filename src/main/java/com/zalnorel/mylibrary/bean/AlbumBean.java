package com.zalnorel.mylibrary.bean;

/**
 * An album reference of the online service: the url of its page. The album of an online entry
 * (OnlineAlbumBean) is one.
 */
public interface AlbumBean {

    String getUrl();
}
