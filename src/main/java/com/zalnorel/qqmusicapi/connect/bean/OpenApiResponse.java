/*
 * Carries the result of an Open API call: a return code ret, a sub-code subRet, an error message,
 * a typed payload and optional paging fields (page, totalCount, hasMore, passBack). Instances come
 * only from the static factories because the constructor is private. Setters may adjust an
 * instance afterwards. isSuccess reads ret and subRet together, and the class constants give named
 * error codes that callers can compare those values against.
 */
package com.zalnorel.qqmusicapi.connect.bean;

/**
 * Open Api外网接口通用返回格式
 * 
 * @param <T> 实际数据
 */
public class OpenApiResponse<T> {
    /**
     * 服务器异常返回， 需要重新登录
     */
    public static final int ERROR_CODE_TOKEN_EXPIRE = 11108;
    /**
     * Server code for a request that needs the user to log in.
     */
    public static final int ERROR_CODE_NEED_LOGIN = 10701;

    /**
     * 服务器异常， refresh token 过期了
     */
    public static final int ERROR_CODE_REFRESH_TOKEN_EXPIRE = -13;

    /**
     * 服务器异常， free trial token 过期了
     */
    public static final int SERVER_EXCEPTION_FREE_TOKEN_EXPIRED = 140002;

    public static final int ERR_CODE_OPI_ACCESS_DENY            = 10200;
    public static final int ERR_CODE_SUB_RET_USER_CANCEL_AUTH   = -18;
    // 29:注销账户等待中  30:注销账户等待结束
    public static final int ERR_CODE_ACCOUNT_DEREGISTER_PENDING = 29;
    public static final int ERR_CODE_ACCOUNT_DEREGISTER_DONE    = 30;
    /**
     * 返回码
     */
    private       int     ret           = -1;
    /**
     * 子返回码
     */
    private       int     subRet        = -1;
    /**
     * 服务器不能识别，有本地逻辑生成
     */
    private       String  errorMsg;
    /**
     * 服务器实际返回的数据
     */
    private       T       data;
    /**
     * 列表用参数
     */
    private Integer page;
    /**
     * Boxed paging fields start as null, while hasMore starts false; none of the factories fill
     * page, totalCount, hasMore or passBack.
     */
    private Integer totalCount;
    private boolean hasMore = false;
    private String  passBack;

    /**
     * A bare instance keeps ret and subRet at -1, so isSuccess reports failure until both are set
     * to 0.
     */
    private OpenApiResponse() {
    }

    /**
     * Leaves data null, and success depends only on the given codes: create(0, 0, msg) reports
     * success with no payload.
     */
    public static <T> OpenApiResponse<T> create(int ret, int subRet, String errorMsg) {
        OpenApiResponse<T> response = new OpenApiResponse<>();
        response.ret = ret;
        response.subRet = subRet;
        response.errorMsg = errorMsg;
        return response;
    }

    public static <T> OpenApiResponse<T> create(int ret, int subRet, String errorMsg, T data) {
        OpenApiResponse<T> response = new OpenApiResponse<>();
        response.ret = ret;
        response.subRet = subRet;
        response.errorMsg = errorMsg;
        response.data = data;
        return response;
    }

    /**
     * ret and subRet stay at -1, so isSuccess is false; the message appends e.toString(), which is
     * the exception class name plus its message if it has one.
     */
    public static <T> OpenApiResponse<T> createFromException(Throwable e) {
        OpenApiResponse<T> response = new OpenApiResponse<>();
        response.errorMsg = "请求失败: " + e;
        return response;
    }

    /**
     * Same as the exception factory but without a Throwable: both codes stay at -1 and data stays
     * null.
     */
    public static <T> OpenApiResponse<T> createFromErrorMsg(String errorMsg) {
        OpenApiResponse<T> response = new OpenApiResponse<>();
        response.errorMsg = errorMsg;
        return response;
    }

    public static <T> OpenApiResponse<T> createFromData(T data) {
        OpenApiResponse<T> response = new OpenApiResponse<>();

        // Setting both codes to 0 makes isSuccess true, even when data is null.
        response.ret = 0;
        response.subRet = 0;
        response.data = data;
        return response;
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public int getSubRet() {
        return subRet;
    }

    public void setSubRet(int subRet) {
        this.subRet = subRet;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public String getPassBack() {
        return passBack;
    }

    public void setPassBack(String passBack) {
        this.passBack = passBack;
    }

    /**
     * Both codes must be 0; ret 0 with subRet still at its default of -1 counts as failure.
     */
    public boolean isSuccess() {
        return ret == 0 && subRet == 0;
    }

    @Override
    public String toString() {
        // Concatenates every field; data prints through its own toString, and null fields print as
        // null.
        return "OpenApiResponse{" + "ret=" + ret + ", subRet=" + subRet + ", errorMsg='" + errorMsg + '\'' + ", data=" + data + ", page=" + page + ", totalCount=" + totalCount + ", hasMore=" + hasMore + ", passBack='" + passBack + '\'' + '}';
    }

}
