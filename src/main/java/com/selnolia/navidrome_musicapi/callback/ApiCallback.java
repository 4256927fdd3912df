package com.selnolia.navidrome_musicapi.callback;

/**
 * Api接口请求回调
 */
public interface ApiCallback<T> {

    /**
     * 成功
     *
     * @param data 返回数据
     */
    void onSuccess(T data);

    /**
     * 失败
     *
     * @param errorMessage 错误信息
     */
    void onError(String errorMessage);
}
