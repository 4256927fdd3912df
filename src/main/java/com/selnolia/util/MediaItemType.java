/*
 * Integer codes 0 to 3, one for each kind of media home item: server, apps, connect and cloud.
 */
package com.selnolia.util;

public class MediaItemType {
    public static final int MEDIA_HOME_ITEM_TYPE_MUSIC_SERVER =0;
    public static final int MEDIA_HOME_ITEM_TYPE_MUSIC_APPS =1;
    public static final int MEDIA_HOME_ITEM_TYPE_MUSIC_CONNECT =2;
    public static final int MEDIA_HOME_ITEM_TYPE_MUSIC_CLOUD =3;
}
