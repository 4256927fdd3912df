package com.selnolia.calmradioapi.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.selnolia.calmradioapi.api.CalmRadioApi;
import com.selnolia.calmradioapi.bean.CalmRadioToken;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The Calm Radio login the device last reported, kept in the private preferences file
 * "calmradio_config"; an unset key reads back as the getter's default.
 */
public class CalmRadioConfig {
    private static final String CONFIG_NAME = "calmradio_config";

    private static final String ACCESS_TOKEN = "calmradio_access_token";
    private static final String USER_NAME = "calmradio_user_name";
    private static final String LICENSE_COUNT = "calmradio_license_count";
    private static final String FAVORITE_CHANNELS = "calmradio_favorite_channels";

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores the login the device answered: token, user name, licence and favourite channel ids.
     */
    public static void saveLoginInfo(Context context, CalmRadioToken token) {
        Set<String> favorites = new HashSet<>();
        List<String> ids = token.getFavorites();
        if (ids != null) {
            favorites.addAll(ids);
        }
        getSharedPreferences(context).edit()
                .putString(ACCESS_TOKEN, token.getToken())
                .putString(USER_NAME, token.getUserName())
                .putInt(LICENSE_COUNT, token.getLicenseCount())
                .putStringSet(FAVORITE_CHANNELS, favorites)
                .apply();
    }

    /**
     * Asks the device for its Calm Radio login and stores it when somebody is signed in. Answers
     * arrive later; nothing is stored on a failure or an empty token.
     */
    public static void getCalmRadioToken(Context context) {
        final Context appContext = context.getApplicationContext();
        CalmRadioApi.getInstance(appContext).getLoginInfo().enqueue(new Callback<CalmRadioToken>() {
            @Override
            public void onResponse(Call<CalmRadioToken> call, Response<CalmRadioToken> response) {
                CalmRadioToken token = response.body();
                if (token != null && !TextUtils.isEmpty(token.getToken())) {
                    saveLoginInfo(appContext, token);
                }
            }

            @Override
            public void onFailure(Call<CalmRadioToken> call, Throwable t) {
            }
        });
    }

    public static String getCalmRadioAccessToken(Context context) {
        return getSharedPreferences(context).getString(ACCESS_TOKEN, "");
    }

    public static void setCalmRadioAccessToken(Context context, String token) {
        getSharedPreferences(context).edit().putString(ACCESS_TOKEN, token).apply();
    }

    public static String getCalmRadioUserName(Context context) {
        return getSharedPreferences(context).getString(USER_NAME, "");
    }

    /**
     * 1 VIP, 0 free account, -1 none (also when never signed in).
     */
    public static int getCalmRadioLicenseCount(Context context) {
        return getSharedPreferences(context).getInt(LICENSE_COUNT, -1);
    }

    public static boolean isCalmRadioVip(Context context) {
        return getCalmRadioLicenseCount(context) > 0;
    }

    /**
     * Whether the channel was a favourite when the login was last stored.
     */
    public static boolean isFavoriteChannel(Context context, String channelId) {
        Set<String> favorites = getSharedPreferences(context).getStringSet(FAVORITE_CHANNELS, null);
        return favorites != null && favorites.contains(channelId);
    }

    /**
     * Forgets the stored login after the device has signed out.
     */
    public static void setCalmRadioLogout(Context context) {
        getSharedPreferences(context).edit().clear().apply();
    }
}
