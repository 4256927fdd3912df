/*
 * Holds one content category as a Serializable bean: an int type, a tag and a title, plus a list
 * of online content entries from OnlineConfigBean and a list of LocalContentInfo items. The
 * three-argument constructor leaves both lists null, so callers must set them or check for null
 * before use. Getters hand out the stored list references and setters replace them.
 */
package com.selnolia.control.phone.tv.bean;

import com.zalnorel.mylibrary.bean.OnlineConfigBean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization also writes both lists, so their runtime classes and every element must be
 * serializable or writing fails with NotSerializableException.
 */
public class CategoryContentInfo implements Serializable {

    private int type;
    private String tag;
    private String title;
    //在线数据
    private List<OnlineConfigBean.DataBean.ContentsBean> onlineContent;
    //本地数据
    private List<LocalContentInfo> localContent;

    public CategoryContentInfo(int type, String tag, String title, List<LocalContentInfo> localContent, List<OnlineConfigBean.DataBean.ContentsBean> onlineContent) {
        this.type = type;
        this.tag = tag;
        this.title = title;
        this.localContent = localContent;
        this.onlineContent = onlineContent;
    }

    public CategoryContentInfo(int type, String tag, String title) {
        this.type = type;
        this.tag = tag;
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public List<OnlineConfigBean.DataBean.ContentsBean> getOnlineContent() {
        return onlineContent;
    }

    public void setOnlineContent(List<OnlineConfigBean.DataBean.ContentsBean> onlineContent) {
        this.onlineContent = onlineContent;
    }

    public List<LocalContentInfo> getLocalContent() {
        return localContent;
    }

    public void setLocalContent(List<LocalContentInfo> localContent) {
        this.localContent = localContent;
    }
}
