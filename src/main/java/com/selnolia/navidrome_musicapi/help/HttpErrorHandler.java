/*
 * Turns a throwable into callback text, using its message or a fixed fallback when it has none.
 */
package com.selnolia.navidrome_musicapi.help;

/*
 HTTP错误处理工具类
 */
public class HttpErrorHandler {
    public static String handle(Throwable e) {
        return e.getMessage() != null ? e.getMessage() : "Unknown error occurred";
    }

}
