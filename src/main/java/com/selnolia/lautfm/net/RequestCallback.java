package com.selnolia.lautfm.net;

/**
 * Answer of one LAutFmApiUtils request, delivered on the main thread: the parsed data, or a message
 * when the request failed, the answer could not be read or the device refused it.
 */
public interface RequestCallback<T> {

    void onSuccess(T data);

    void onError(String msg);
}
