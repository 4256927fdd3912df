package com.selnolia.control.phone.mediastylenotification

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.zalnorel.mylibrary.utils.ToastUtil
import com.selnolia.control.phone.R
import com.selnolia.control.phone.tool.BitmapUtils

const val TAG = "notification_media_style_music"

/**
 * 启动 Activity 中打开通知快捷栏
 * @param liveData liveData 设置界面关闭时进行回调
 * @param onSuccessResult 授予权限回调
 */
fun Activity.startMusicControl(
    liveData: MutableLiveData<Unit>,
    onSuccessResult: () -> Unit = {}
) {
    val context: Context = this
    if (!NotificationUtil.isNotificationEnabled(context)) {
        //监听LiveData，用于获取权限成功后从系统重新返回当前Activity回调，获取当前app权限状态
        var isUserClick = false
        // Declared before it is assigned so the lambda can unregister itself.
        var observer: Observer<Unit>? = null
        // observeForever delivers an already-set value at once. isUserClick ignores any emission
        // that comes before the user confirms.
        observer = Observer<Unit> { _ ->
            if (!isUserClick) return@Observer
            isUserClick = false
            if (NotificationUtil.isNotificationEnabled(context)) {
                val intent = Intent(context, MediaPlayerService::class.java)
                // From Android O, a background start must go through startForegroundService, and
                // the service then has to call startForeground promptly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(intent)
                } else {
                    startService(intent)
                }
                onSuccessResult()
            } else {
                ToastUtil.showToast(context, getString(R.string.permission_denied))
            }
            //无论如何情况都会取消监听，用于关闭对 NotificationSetting 集合对 liveData 的监听，防止内存缺陷
            observer?.let { liveData.removeObserver(it) }
        }
        // observeForever is not bound to a lifecycle, so every exit path has to remove the
        // observer by hand.
        liveData.observeForever(observer);
        AlertDialog.Builder(context).setMessage(getString(R.string.msg_app_permission))
            .setPositiveButton(getString(R.string.box_confirm)) { dialog, _ ->
                isUserClick = true
                NotificationUtil.openNotificationSettings(context)
            }.setNeutralButton(getString(R.string.cancel)) { dialog, _ ->
                observer?.let { liveData.removeObserver(it) }
                dialog.dismiss()
            }.setOnCancelListener { _ ->
                observer?.let { liveData.removeObserver(it) }
            }
            .show()

    } else {
        val intent = Intent(context, MediaPlayerService::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent)
        } else {
            startService(intent)
        }
        onSuccessResult()
    }
}

/**
 * 启动 Activity 中打开通知快捷栏
 * @param onSuccessResult 授予权限回调
 */
fun ComponentActivity.startMusicControl(
    onSuccessResult: () -> Unit = {}
) {
    val context: Context = this
    if (!NotificationUtil.isNotificationEnabled(context)) {
        var observer: MediaStyleLifecycleObserver? = null
        var isUserClick = false
        // Uses the activity's resume, which happens when the user comes back from the settings
        // screen, instead of a LiveData signal.
        observer = MediaStyleLifecycleObserver {
            if (!isUserClick) return@MediaStyleLifecycleObserver
            isUserClick = false
            if (NotificationUtil.isNotificationEnabled(context)) {
                val intent = Intent(context, MediaPlayerService::class.java)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(intent)
                } else {
                    startService(intent)
                }
                onSuccessResult()
            } else {
                ToastUtil.showToast(context, getString(R.string.permission_denied))
            }
            //无论如何情况都会取消监听，移除对 lifecycle 的监听，防止内存缺陷
            observer?.let { lifecycle.removeObserver(it) }
        }
        // Adding the observer to an already resumed activity triggers onResume right away. The
        // isUserClick check makes that first call do nothing.
        lifecycle.addObserver(observer)
        AlertDialog.Builder(context).setMessage(getString(R.string.msg_app_permission))
            .setPositiveButton(getString(R.string.box_confirm)) { dialog, _ ->
                isUserClick = true
                NotificationUtil.openNotificationSettings(context)
            }.setNeutralButton(getString(R.string.cancel)) { dialog, _ ->
                observer?.let { lifecycle.removeObserver(it) }
                dialog.dismiss()
            }
            .show()
    } else {
        val intent = Intent(context, MediaPlayerService::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent)
        } else {
            startService(intent)
        }
        onSuccessResult()
    }
}

/**
 * 停止推送音乐控制
 */
fun Context.stopMusicControl() {
    stopService(Intent(this, MediaPlayerService::class.java))
}

/**
 * 转换音乐图片为通知需要的 Bitmap
 */
fun Bitmap.conversionMediaBitmap(context: Context): Bitmap {
    // Scales to a square of sw_100dp per side whatever the source aspect ratio. Filtering gives a
    // smoother result.
    val bitmap = Bitmap.createScaledBitmap(
        this,
        context.resources.getDimension(R.dimen.sw_100dp)
            .toInt(),
        context.resources.getDimension(R.dimen.sw_100dp)
            .toInt(),
        true
    )
    // The corner radius is sw_5dp.
    return BitmapUtils.createRoundedCornerBitmap(bitmap, context.resources.getDimension(R.dimen.sw_5dp))
}
