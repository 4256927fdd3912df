/* Stand-in for OkGo 2.1.x (com.lzy.okgo.adapter), not served by any registry here: turns a
 * prepared Call into what BaseRequest.getCall(converter, adapter) returns (OkRx's RxAdapter gives
 * an rx.Observable). */
package com.lzy.okgo.adapter;

public interface CallAdapter<T> {
    <R> T adapt(Call<R> call);
}
