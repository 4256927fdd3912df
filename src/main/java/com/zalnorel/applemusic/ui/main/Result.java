package com.zalnorel.applemusic.ui.main;

import java.util.List;
import com.zalnorel.applemusic.base.BaseItemVo;

/**
 * Outcome of one load: success flag and the rows.
 */
public class Result {
    private boolean success;
    private List<BaseItemVo> list;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<BaseItemVo> getList() {
        return list;
    }

    public void setList(List<BaseItemVo> list) {
        this.list = list;
    }
}
