/*
 * Builds the ordered list of home screen cards for one device. Each card is a ModelBean carrying
 * an index from 0 to 7, its string and drawable resources, the device uuid, the local menu label
 * and true. Cards 0, 1, 2, 4 and 5 are always added. Cards 3, 6 and 7 depend on the flag and on
 * the device. Adding card 6 or 7 also stores a per-device flag through SPUtil, so calling this
 * method changes stored preferences.
 */
package com.selnolia.control.phone.tv.util;

import android.content.Context;

import com.zalnorel.mylibrary.bean.ModelBean;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.tool.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeItemUtil {

    /**
     * isCanService decides only whether card 3 is added. service must be non-null because its uuid
     * is read for every card.
     */
    public static List<ModelBean> getLocalMenus(Context context, ZcpDevice service, boolean isCanService) {
        List<ModelBean> menuList = new ArrayList<>();
        // 本地资源
        menuList.add(new ModelBean(0, R.string.source_output, R.drawable.genres_bg_1, R.drawable.app_icon_input, R.drawable.home_card_icon_bg_source, R.drawable.app_add_edit_source, service.getUuid(), context.getString(R.string.app_menu_local), true));
        menuList.add(new ModelBean(1, R.string.music, R.drawable.genres_bg_3, R.drawable.app_icon_music, R.drawable.home_card_icon_bg_music, R.drawable.app_add_edit_music, service.getUuid(), context.getString(R.string.app_menu_local), true));
        menuList.add(new ModelBean(2, R.string.file, R.drawable.genres_bg_5, R.drawable.app_icon_file, R.drawable.home_card_icon_bg_file, R.drawable.app_add_edit_files, service.getUuid(), context.getString(R.string.app_menu_local), true));
        // 只有支持线上的机型才可能显示
        if (isCanService) {
            // Card 3 is inserted between cards 2 and 4, so list positions match card indexes only
            // while it is present. Without it, the card with index 4 sits at position 3.
            menuList.add(new ModelBean(3, R.string.music_server, R.drawable.genres_bg_2, R.drawable.app_icon_yyfw, R.drawable.home_card_icon_bg_stream, R.drawable.app_add_edit_streaming, service.getUuid(), context.getString(R.string.app_menu_local), true));
        }
        menuList.add(new ModelBean(4, R.string.home_cast, R.drawable.genres_bg_4, R.drawable.app_icon_tphd, R.drawable.home_card_icon_bg_cast, R.drawable.app_add_edit_cast, service.getUuid(), context.getString(R.string.app_menu_local), true));
        menuList.add(new ModelBean(5, R.string.system_setting, R.drawable.genres_bg_6, R.drawable.app_icon_setting, R.drawable.home_card_icon_bg_setting, R.drawable.app_add_edit_setting, service.getUuid(), context.getString(R.string.app_menu_local), true));
        // 设备支持DRC设置时才显示该项
        if (service.getHasDrcSetting()) {
            menuList.add(new ModelBean(6, R.string.drc_title, R.drawable.genres_bg_9, R.drawable.app_icon_drc, R.drawable.home_card_icon_bg_drc, R.drawable.app_add_edit_drc, service.getUuid(), context.getString(R.string.app_menu_local), true));
            // The room init flag is written only as true, and only when the DRC card is added. If
            // the device stops reporting DRC support, any earlier stored value is left unchanged.
            SPUtil.setRoomInit(context, service.getUuid(), true);
        }
        // 大于对应的版本才会显示收藏夹
        if (service.getAppCode() >= 7858 && !com.zalnorel.mylibrary.utils.SPUtil.isSelnolia(context)) {
            menuList.add(new ModelBean(7, R.string.favorite_center_title, R.drawable.genres_bg_10, R.drawable.app_icon_collection, R.drawable.home_card_icon_bg_collection, R.drawable.app_add_edit_collection, service.getUuid(), context.getString(R.string.app_menu_local), true));
            SPUtil.setFavCenterInit(context, service.getUuid(), true);
        }
        return menuList;
    }

}
