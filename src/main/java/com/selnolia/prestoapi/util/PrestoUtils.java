/*
 * Picks a collection entry's cover URL: its image, else its article image, else an empty string
 * when the entry or both fields are null.
 */
package com.selnolia.prestoapi.util;

import com.selnolia.prestoapi.bean.PrestoMyCollection;

public class PrestoUtils {

    public static String getCoverUrl(PrestoMyCollection.Data data) {
        if (data == null) {
            return "";
        } else {
            if (data.getImage() != null) {
                return data.getImage();
            } else if (data.getArticleImage() != null) {
                return data.getArticleImage();
            }
        }
        return "";
    }
}
