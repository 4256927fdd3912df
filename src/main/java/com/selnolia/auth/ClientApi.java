/*
 * Runs a native check from the auth_client_jni library and, when the check reports failure, throws
 * a RuntimeException on the handler's thread.
 */
package com.selnolia.auth;

import android.os.Handler;
import android.os.Message;

import com.selnolia.custom.log.MyLog;

/**
 * 身份验证
 */
public class ClientApi {
    private Handler mHandler = null;


    public ClientApi(){
        MyLog.v("ClientApi--------start");
        // Handler() binds to the constructing thread's Looper, so the constructor must run on a
        // thread that has one.
        mHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                throw new RuntimeException("SelnoliaBoxPermissions ClientApi error Please contact Acme Mr.Doe");
            }
        };
        System.loadLibrary("auth_client_jni");
    }

    /**
     * 通过检查，不会退出
     * 未通过检查，退出
     */
    public void check(){
        int result = auth_check(0);
        MyLog.v("ClientApi--------result = "+result);
        if (result != 0){
            mHandler.sendEmptyMessage(0);
        }
    }



    public native int auth_check(int value);
}
