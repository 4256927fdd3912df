/*
 * Turns episode data into display text and unwraps API results. Durations in milliseconds become
 * strings such as "1h 2m 5s", and a publish timestamp is reformatted and joined to the duration.
 * Root wrappers are opened to their item lists, and sign-out clears stored account data before
 * revoking the token.
 */
package com.zalnorel.spreakerapi;

import android.content.Context;

import com.zalnorel.spreakerapi.bean.Episode;
import com.zalnorel.spreakerapi.bean.Root;
import com.zalnorel.spreakerapi.bean.Show;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class SpreakerUtils {
	private static final String TAG = "SpreakerUtils";

	/**
	 * <p>把集数时长转为字符串.</p>
	 *
	 * @param duration  集数时长
	 *
	 * @return  时长字符串
	 */
	public static String covertDuration(long duration) {
		return covertDuration(Calendar.getInstance(), duration);
	}

	/**
	 * <p>把集数时长转为字符串.</p>
	 *
	 * @param calendar  集数时长在日历的表示，该方法会修改此对象的值
	 * @param duration  集数时长
	 *
	 * @return  时长字符串
	 */
	public static String covertDuration(Calendar calendar, long duration) {
		// Forcing GMT makes the fields count elapsed time from zero with no local offset. For
		// example, 3,725,000 ms gives hour 1, min 2, sec 5, so "1h 2m 5s", while 125,000 ms has
		// hour 0 and gives "2m 5s".
		calendar.setTimeZone(TimeZone.getTimeZone("GMT"));
		calendar.setTimeInMillis(duration);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int min = calendar.get(Calendar.MINUTE);
		int sec = calendar.get(Calendar.SECOND);
		if (hour > 0) {
			return String.format(Locale.getDefault(), "%dh %dm %ds", hour, min, sec);
		} else {
			return String.format(Locale.getDefault(), "%dm %ds", min, sec);
		}
	}

	/**
	 * <p>出版时间的输入格式.</p>
	 */
	public static SimpleDateFormat getInputFormat() {
		// Each call returns a new instance, because SimpleDateFormat keeps parse state and is not
		// thread-safe. Locale.US keeps month abbreviations in English for the output pattern.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
	}

	public static SimpleDateFormat getOutputFormat() {
		return new SimpleDateFormat("MMM d, yyyy", Locale.US);
	}

	/**
	 * <p>转换集数的描述.</p>
	 *
	 * @param episode  集数信息
	 *
	 * @return  描述字符串
	 */
	public static String covertEpisodeDescription(Episode episode) {
		SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
		SimpleDateFormat outputFormat = new SimpleDateFormat("MMM d, yyyy", Locale.US);
		return covertEpisodeDescription(Calendar.getInstance(), inputFormat, outputFormat, episode);
	}

	/**
	 * <p>转换集数的描述.</p>
	 *
	 * @param calendar  集数时长在日历的表示，该方法会修改此对象的值
	 * @param inputFormat  输入的时间格式
	 * @param outputFormat  输出的时间格式
	 * @param episode  集数信息
	 *
	 * @return  转换后的出版时间和时长的字符串
	 */
	public static String covertEpisodeDescription(Calendar calendar, SimpleDateFormat inputFormat, SimpleDateFormat outputFormat, Episode episode) {
		// A parse failure of any kind, or a null Date, drops the date and returns the duration
		// alone, so a bad timestamp never hides the duration.
		try {
			Date inDate = inputFormat.parse(episode.getPublishedAt());
			if (inDate == null) {
				return covertDuration(calendar, episode.getDuration());
			}
			return outputFormat.format(inDate) + " - " + covertDuration(calendar, episode.getDuration());
		} catch (Exception e) {
			return covertDuration(calendar, episode.getDuration());
		}
	}

	public static List<Show> getShowList(Root<Show> root) {

		// A null root or a null response gives null rather than an empty list, so callers must
		// check before iterating; getEpisodeList follows the same steps.
		if (root == null) {
			return null;
		}

		Root.Response<Show> response = root.getResponse();
		if (response == null) {
			return null;
		}

		return response.getItems();
	}

	public static List<Episode> getEpisodeList(Root<Episode> root) {

		if (root == null) {
			return null;
		}

		Root.Response<Episode> response = root.getResponse();
		if (response == null) {
			return null;
		}

		return response.getItems();
	}


	/**
	 * 退出登录.
	 *
	 * @param context 上下文
	 * @param async 是否异步注销令牌
	 */
	public static void signOut(Context context, boolean async) {
		// Local account data is cleared first, and then token revocation starts, synchronously or
		// not depending on async.
		SPUtils.cleanAccountData(context);
		SpreakerApi.invalidatingToken(async);
	}

}
