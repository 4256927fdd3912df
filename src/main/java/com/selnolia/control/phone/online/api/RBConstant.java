package com.selnolia.control.phone.online.api;

/**
 * URL templates relative to the device. String.format fills each %s in the order the placeholders
 * appear, so the argument order in RBApi must match each template exactly.
 */
public class RBConstant {
    /**
     * Prefix shared by every endpoint below. Changing it moves all of them at once.
     */
    public static final String BASE_URL = "/ZidooMusicControl/v2";
    /**
     * 获取RB首页数据
     */
    public static final String RB_GET_RB_HOME_LIST = BASE_URL + "/getRBHomeList";
    /**
     * 获取RB类目列表
     * type
     * offset
     * limit
     * sort
     */
    public static final String RB_GET_RB_STATIONS = BASE_URL + "/getRBStations?type=%s&offset=%s&limit=%s&sort=%s";

    /**
     * 保存电台自定义排序
     */
    public static final String RB_CUSTOM_SORT_STATIONS = BASE_URL + "/saveRBCustomSort?type=%s&offset=%s&limit=%s&fromIndex=%s&toIndex=%s";
    /**
     * 获取RB分类电台
     * query
     * type
     * offset
     * limit
     */
    public static final String RB_GET_RB_CATEGORY_STATIONS = BASE_URL + "/getRBCategoryStations?query=%s&type=%s&offset=%s&limit=%s";

    /**
     * 搜索电台
     * offset
     * limit
     */
    public static final String RB_SEARCH_RB_STATIONS = BASE_URL + "/searchRBStations?query=%s&offset=%s&limit=%s";


    /**
     * 收藏电台
     * id
     * favor 是否收藏
     */
    public static final String RB_FAVOR_RB_STATION = BASE_URL + "/favorRBStation?id=%s&favor=%s";

    /**
     * 删除电台
     * id
     */
    public static final String RB_DELETE_RB_STATION = BASE_URL + "/deleteRBStation?id=%s";

    /**
     * 播放电台
     * type
     * playType
     * id 电台id
     * index 当前播放索引
     * sort
     */
    public static final String RB_PLAY_RB_STATION = BASE_URL + "/playRBStation?type=%s&playType=%s&id=%s&index=%s&query=%s&sort=%s";

    /**
     * 添加电台
     * name 电台名称
     * addr 电台连接
     * iconAddr 电台图标连接
     */
    public static final String RB_ADD_RB_STATIONS = BASE_URL + "/addRBStation?name=%s&addr=%s&iconAddr=%s";

    /**
     * 编辑电台
     * id
     * name 电台名称
     * addr 电台连接
     * iconAddr 电台图标连接
     */
    public static final String RB_EDIT_RB_STATIONS = BASE_URL + "/editRBStation?id=%s&name=%s&addr=%s&iconAddr=%s";
}
