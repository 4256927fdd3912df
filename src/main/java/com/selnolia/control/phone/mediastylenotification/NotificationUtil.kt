/*
 * Builds the ongoing media-playback notification from a MediaStyleMusicState, and checks or opens
 * the app's notification settings. createChannel registers the channel under channelID.
 * notificationMediaPlayer then builds a big and a small RemoteViews through getCustomLayout and
 * hands both to createNotification, which adds the tap target and builds the Notification. Each
 * button in the layouts sends a broadcast to MediaPlayerReceiver whose action string is a
 * SongAction ordinal, so reordering SongAction changes what the receiver gets.
 * isNotificationEnabled picks a check by API level, and openNotificationSettings falls back to the
 * app details screen if launching the chosen screen throws.
 */
package com.selnolia.control.phone.mediastylenotification

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.AppOpsManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import android.widget.RemoteViews
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.selnolia.control.phone.R
import com.zalnorel.mylibrary.appbase.App as AppApplication
import com.selnolia.control.phone.mediastylenotification.SongAction.AddVolume
import com.selnolia.control.phone.mediastylenotification.SongAction.Collected
import com.selnolia.control.phone.mediastylenotification.SongAction.Next
import com.selnolia.control.phone.mediastylenotification.SongAction.Pause
import com.selnolia.control.phone.mediastylenotification.SongAction.Previous
import com.selnolia.control.phone.mediastylenotification.SongAction.ReduceVolume
import com.selnolia.control.phone.mediastylenotification.SongAction.Resume
import com.selnolia.control.phone.module.music.activity.MusicPlayingActivity
import com.selnolia.control.phone.module.music.activity.MusicPlayingLandActivity
import com.zalnorel.mylibrary.tool.OrientationUtil

/**
 * channelID and channelName are computed once, when the object is first accessed, from
 * AppApplication.context, so that context must already be set before any member here is called.
 */
@SuppressLint("StaticFieldLeak")
object NotificationUtil {

    /**
     * The same id is used by createChannel, the API 26+ builder, openNotificationSettings and
     * isChannelOpen, so all of them must agree on it; with a changed id, a channel created under
     * the old id is no longer the one posted to or checked.
     */
    private val channelID: String =
        AppApplication.context.packageName + "_media_playback_channel"

    private val channelName: String =
        AppApplication.context.getString(R.string.app_name) + " Media Playback"

    /**
     * Must run before the first notification is posted on API 26+, since the builder there targets
     * channelID. The NotificationChannel constructor itself needs API 26. Calling it again for an
     * existing id does not change that channel's importance.
     */
    fun createChannel(context: Context) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notificationChannel =
            NotificationChannel(
                channelID,
                channelName,
                NotificationManager.IMPORTANCE_HIGH
            )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            notificationChannel.setAllowBubbles(false)
        }
        notificationChannel.setBypassDnd(true)
        notificationManager.createNotificationChannel(notificationChannel)
    }

    /**
     * 发送音乐通知
     */
    @SuppressLint("RemoteViewLayout")
    fun notificationMediaPlayer(
        context: Context,
        data: MediaStyleMusicState? = null
    ): Notification {
        // Below API 26 the builder has no channel; from 26 on the notification belongs to
        // channelID and is only shown if createChannel has run.
        val builder = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            NotificationCompat.Builder(context)
        } else {
            NotificationCompat.Builder(
                context, channelID
            )
        }
        // Both layouts are built from the same state; only the big one gets the volume, previous
        // and favourite controls and their click handlers.
        val bigRemoteViews = getCustomLayout(context, true, data)
        val smallRemoteViews = getCustomLayout(context, false, data)
        return builder.createNotification(context, bigRemoteViews, smallRemoteViews)
    }

    /**
     * Inflates a fresh RemoteViews each call, so every field not set below keeps the layout's own
     * default. With null data only the placeholder artwork is set and no click handler is
     * attached, so the buttons do nothing until a state is passed in.
     */
    private fun getCustomLayout(
        context: Context, isBigView: Boolean = false,
        data: MediaStyleMusicState?
    ): RemoteViews {
        val musicRemoteView: RemoteViews = if (isBigView) {
            RemoteViews(
                context.packageName,
                R.layout.big_media_style_music_layout
            )
        } else {
            RemoteViews(
                context.packageName,
                R.layout.small_media_style_music_layout
            )
        }
        if (data == null) {
            val bitmap = BitmapFactory.decodeResource(
                context.resources,
                R.drawable.img_track_bg
            )
            musicRemoteView.setImageViewBitmap(R.id.iv_icon, bitmap.conversionMediaBitmap(context))
            return musicRemoteView
        }

        // The volume row is shown only when the map exists and "isVolumeEnable" maps to the
        // Boolean true; a String "true" or a missing key hides it.
        if (isBigView) {
            //是否显示音量布局
            musicRemoteView.setViewVisibility(
                R.id.volume_layout, if (data.volumeDataMap != null && data.volumeDataMap!!["isVolumeEnable"] == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            )

            //上一曲
            musicRemoteView.setImageViewResource(
                R.id.iv_media_previous,
                R.drawable.notifications_icon_previous
            )
            musicRemoteView.setViewVisibility(
                R.id.iv_media_previous,
                if (data.canLastPlay) View.VISIBLE else View.GONE
            )

            //收藏
            musicRemoteView.setViewVisibility(
                R.id.iv_collected,
                if (data.showFavorite) View.VISIBLE else View.GONE
            )
            musicRemoteView.setImageViewResource(
                R.id.iv_collected,
                if (data.isFavored) R.drawable.notifications_icon_collected else R.drawable.notifications_icon_collection
            )

            //音量
            if (data.volumeDataMap != null) {
                val volume = data.volumeDataMap
                // mMargin acts as the step size. Map values are read as Any and parsed through
                // toString().toInt(), so a value such as 2.5 throws NumberFormatException here,
                // and a missing key counts as 0.
                val mMargin = volume!!["mMargin"]?:0
                musicRemoteView.setTextViewText(
                    R.id.tv_volum,
                    (volume["display"]?:"").toString()
                )
                // Converts raw volumes into steps by integer division: maxVolume 15 with mMargin 3
                // gives max 5, and currenttVolume 10 gives progress 3 (truncated). A mMargin of 0
                // yields a 0/0 bar instead of dividing by zero.
                val max = if (mMargin.toString().toInt() == 0) 0 else (volume["maxVolume"] ?: 0).toString().toInt() / mMargin.toString().toInt()
                val progress =
                    if (mMargin.toString().toInt() == 0) 0 else (volume["currenttVolume"] ?: 0).toString().toInt() / mMargin.toString().toInt()
                musicRemoteView.setProgressBar(
                    R.id.pb_volume,
                    max, progress, /* indeterminate= */false
                )
            }

            //上一曲
            val prevIntent = Intent(context, MediaPlayerReceiver::class.java)
                .setAction(Previous.ordinal.toString())
            // Each button has its own request code (1 to 6 across both layouts) and action.
            // FLAG_UPDATE_CURRENT makes a rebuild replace the matching PendingIntent instead of
            // adding another.
            val prevPendingIntent = PendingIntent.getBroadcast(
                context,
                2,
                prevIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            //音量加
            val addVolumeIntent = Intent(context, MediaPlayerReceiver::class.java)
                .setAction(AddVolume.ordinal.toString())
            val addVolumePendingIntent = PendingIntent.getBroadcast(
                context,
                4,
                addVolumeIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            //音量减
            val reduceVolumeIntent = Intent(context, MediaPlayerReceiver::class.java)
                .setAction(ReduceVolume.ordinal.toString())
            val reduceVolumePendingIntent = PendingIntent.getBroadcast(
                context,
                5,
                reduceVolumeIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            //收藏
            val collectedIntent = Intent(context, MediaPlayerReceiver::class.java)
                .setAction(Collected.ordinal.toString())
            val collectedPendingIntent = PendingIntent.getBroadcast(
                context,
                6,
                collectedIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            // Handlers for the big-only controls; play and next are wired below for both layouts.
            musicRemoteView.setOnClickPendingIntent(R.id.iv_media_previous, prevPendingIntent)
            musicRemoteView.setOnClickPendingIntent(R.id.volume_down, reduceVolumePendingIntent)
            musicRemoteView.setOnClickPendingIntent(R.id.volume_up, addVolumePendingIntent)
            musicRemoteView.setOnClickPendingIntent(R.id.iv_collected, collectedPendingIntent)
        }
        // A null bitmap or title leaves the layout's default image or text in place.
        if (data.albumArtBitmap != null) {
            musicRemoteView.setImageViewBitmap(R.id.iv_icon, data.albumArtBitmap)
        }
        if (data.title != null) {
            musicRemoteView.setTextViewText(R.id.tv_name, data.title)
        }
        musicRemoteView.setTextViewText(R.id.tv_album, data.album)
        musicRemoteView.setImageViewResource(
            R.id.iv_media_play,
            if (data.isPlaying) R.drawable.notifications_icon_pause
            else R.drawable.notifications_icon_play
        )
        musicRemoteView.setImageViewResource(
            R.id.iv_media_next,
            R.drawable.notifications_icon_next
        )

        // The album line is hidden for both null and empty strings, although setTextViewText above
        // still ran with that value.
        musicRemoteView.setViewVisibility(
            R.id.tv_album,
            if (data.album != null && data.album!= "") View.VISIBLE
            else View.GONE
        )
        musicRemoteView.setViewVisibility(
            R.id.iv_media_play,
            if (data.canChangePlayStatus) View.VISIBLE else View.GONE
        )
        musicRemoteView.setViewVisibility(
            R.id.iv_media_next,
            if (data.canNextPlay) View.VISIBLE else View.GONE
        )
        // The action is fixed when the notification is built: while playing it sends Pause (action
        // "0"), otherwise Resume ("1"). After a play-state change, the notification has to be
        // rebuilt, or the button keeps sending the old action.
        val playOrPauseIntent = Intent(context, MediaPlayerReceiver::class.java)
            .setAction((if (data.isPlaying) Pause else Resume).ordinal.toString())
        val playOrPausePendingIntent = PendingIntent.getBroadcast(
            context,
            1,
            playOrPauseIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val nextIntent = Intent(context, MediaPlayerReceiver::class.java)
            .setAction(Next.ordinal.toString())
        val nextPendingIntent = PendingIntent.getBroadcast(
            context,
            3,
            nextIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        musicRemoteView.setOnClickPendingIntent(R.id.iv_media_play, playOrPausePendingIntent)
        musicRemoteView.setOnClickPendingIntent(R.id.iv_media_next, nextPendingIntent)
        return musicRemoteView
    }


    /**
     * Called with the big layout as musicRemoteView and the small one as musicRemoteViews, so the
     * names are the reverse of what they suggest; swapping the arguments swaps the collapsed and
     * expanded views.
     */
    @SuppressLint("RestrictedApi")
    private fun NotificationCompat.Builder.createNotification(
        context: Context, musicRemoteView: RemoteViews,
        musicRemoteViews: RemoteViews
    ): Notification {
        val intent: Intent
        // A true result opens MusicPlayingActivity, otherwise MusicPlayingLandActivity. NEW_TASK
        // is needed because context may not be an Activity; REORDER_TO_FRONT brings an existing
        // instance forward.
        if (OrientationUtil.getOrientation()) {
            intent = Intent(context, MusicPlayingActivity::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        } else {
            intent = Intent(context, MusicPlayingLandActivity::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        }
        // Request code 0 keeps this tap target apart from the button broadcasts, which use codes 1
        // to 6.
        val contentIntent = PendingIntent.getActivity(
            context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        // setOnlyAlertOnce means repeated updates to the shown notification do not alert again.
        // setOngoing keeps the user from swiping it away.
        return setSmallIcon(R.mipmap.ic_launcher)
            .setOnlyAlertOnce(true)
            .setContentIntent(contentIntent)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCustomContentView(musicRemoteViews)
            .setCustomBigContentView(musicRemoteView)
            .setOngoing(true).build()
    }

    /**
     * 检查应用通知是否开启
     *
     * @return true 已经打开 false 未打开
     */
    @JvmStatic
    fun isNotificationEnabled(context: Context): Boolean {
        val notificationManagerCompat: NotificationManagerCompat =
            NotificationManagerCompat.from(context)
        notificationManagerCompat.areNotificationsEnabled()
        // Below API 26 the result comes from the AppOps check; from 26 on, both the app-level
        // switch and this app's channel must be on.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            isEnableV19(context)
        } else isEnableV26(context)
    }


    /**
     * 打开通知栏设置，需要用户手动打开开关
     */
    @JvmStatic
    fun openNotificationSettings(context: Context) {
        // The catch block reuses this Intent, replacing its action and data but keeping any extras
        // and flags already added in the try.
        var intent = Intent()
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // When app-level notifications are on, this channel's own settings page opens;
                // otherwise the app-level notification page opens.
                if (isNotificationEnableV26(context)) {
                    intent = Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS).putExtra(
                        Settings.EXTRA_APP_PACKAGE,
                        context.packageName
                    )
                        .putExtra(Settings.EXTRA_CHANNEL_ID, channelID)
                } else {
                    intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                // API 21 to 25 read the package and uid from these literal extra keys rather than
                // Settings.EXTRA_APP_PACKAGE.
                intent.putExtra("app_package", context.packageName)
                intent.putExtra("app_uid", context.applicationInfo.uid)
            } else {
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.data = Uri.fromParts("package", context.packageName, null)
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Throwable) {
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", context.packageName, null)
            context.startActivity(intent)
        }
    }

    /**
     * 8.0以下检查通知开关的方法
     *
     */
    @JvmStatic
    fun isEnableV19(context: Context): Boolean {
        // Reads the hidden OP_POST_NOTIFICATION constant and calls checkOpNoThrow(op, uid, pkg)
        // through reflection; only MODE_ALLOWED counts as enabled.
        val mAppOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val appInfo = context.applicationInfo
        val pkg = context.applicationContext.packageName
        val uid = appInfo.uid
        var appOpsClass: Class<*>? = null
        try {
            appOpsClass = Class.forName(AppOpsManager::class.java.name)
            val checkOpNoThrowMethod = appOpsClass.getMethod(
                "checkOpNoThrow", Integer.TYPE, Integer.TYPE,
                String::class.java
            )
            val opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION")
            // The field is static, so the argument passed to get is ignored.
            val value = opPostNotificationValue.get(Integer.TYPE)
            return (checkOpNoThrowMethod.invoke(
                mAppOps, value, uid, pkg
            ) as Int) == AppOpsManager.MODE_ALLOWED
        } catch (e: Throwable) {
        }
        // Any reflection or cast failure lands here and reports notifications as disabled.
        return false
    }

    @JvmStatic
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    fun isEnableV26(context: Context): Boolean {
        // Both the app-level switch and this app's channel must be enabled; a missing channel
        // counts as off.
        return isNotificationEnableV26(context) && isChannelOpen(context)
    }

    /**
     * 8.0手机检查通知开关的方法  (这种方法不用于检测具体channel是否被用户关闭了通知权限)
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    fun isNotificationEnableV26(context: Context): Boolean {
        val appInfo = context.applicationInfo
        val pkg = context.applicationContext.packageName
        val uid = appInfo.uid
        // Asks the notification service's areNotificationsEnabledForPackage for this package and
        // uid through reflection. Any failure falls back to NotificationManagerCompat, which
        // reports only the app-level switch.
        return try {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val sServiceField = notificationManager.javaClass.getDeclaredMethod("getService")
            sServiceField.isAccessible = true
            val sService = sServiceField.invoke(notificationManager)
            val method = sService.javaClass.getDeclaredMethod(
                "areNotificationsEnabledForPackage",
                String::class.java, Integer.TYPE
            )
            method.isAccessible = true
            method.invoke(sService, pkg, uid) as Boolean
        } catch (e: Throwable) {
            NotificationManagerCompat.from(context).areNotificationsEnabled()
        }
    }

    /**
     * 8.0检查通知是否开启,(这种方法用于检测具体自己项目中指定的channel的通知权限是否被关闭)
     *
     */
    @TargetApi(26)
    fun isChannelOpen(context: Context): Boolean {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notificationChannel = notificationManager.getNotificationChannel(channelID)
        // A null channel means createChannel never ran or the channel was deleted, and
        // IMPORTANCE_NONE means the user blocked it; both count as closed.
        return notificationChannel != null && notificationChannel.importance != NotificationManager.IMPORTANCE_NONE
    }
}
