package com.zalnorel.aurumixapi.http

import com.zalnorel.mylibrary.appbase.App
import com.zalnorel.mylibrary.utils.SPUtil
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Retrofit for the Aurumix paths of the connected device (ApiService's /ZidooMusicControl/v2/...):
 * the base URL is the device saved when a service is obtained.
 */
class RetrofitManager private constructor() {

    inline fun <reified T> obtainRetrofitService(): T = retrofit().create(T::class.java)

    fun retrofit(): Retrofit {
        val device = SPUtil.getDevice(App.context)
        return Retrofit.Builder()
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl("http://" + device.host + ":" + device.port)
            .build()
    }

    private val client = OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).build()

    companion object {
        private val retrofitManager by lazy { RetrofitManager() }

        @JvmStatic
        fun getInstance(): RetrofitManager = retrofitManager
    }
}
