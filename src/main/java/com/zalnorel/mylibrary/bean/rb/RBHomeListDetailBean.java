package com.zalnorel.mylibrary.bean.rb;

import android.content.Context;
import android.text.TextUtils;
import com.zalnorel.mylibrary.bean.BaseRespose;
import java.io.Serializable;
import java.util.List;

/**
 * A page of radio browser stations.
 */
public class RBHomeListDetailBean extends BaseRespose {
    private int offset;
    private List<DataRadioStation> data;

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public List<DataRadioStation> getData() {
        return data;
    }

    public void setData(List<DataRadioStation> data) {
        this.data = data;
    }

    /**
     * A radio browser station, read and written field by field by the station screens.
     */
    public static class DataRadioStation implements Serializable {

            public String stationuuid;
            public String name;
            public String url;
            public String favicon;
            public String tags;
            public String country;
            public String countrycode;
            public String language;
            public String codec;
            public int bitrate;
            public int clicktrend;
            public boolean favor;
            public boolean custom;

            public boolean hasIcon() {
                return !TextUtils.isEmpty(favicon);
            }

            public String getTags() {
                return tags == null ? "" : tags;
            }

            /**
             * Country, codec and bit rate, e.g. "Germany  MP3 128 kbps"; the parts not known are
             * left out.
             */
            public String getShortDetails(Context context) {
                StringBuilder sb = new StringBuilder();
                if (!TextUtils.isEmpty(country)) {
                    sb.append(country);
                }
                if (!TextUtils.isEmpty(codec)) {
                    if (sb.length() > 0) {
                        sb.append("  ");
                    }
                    sb.append(codec);
                }
                if (bitrate > 0) {
                    if (sb.length() > 0) {
                        sb.append(' ');
                    }
                    sb.append(bitrate).append(" kbps");
                }
                return sb.toString();
            }
    }
}
