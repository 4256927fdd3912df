/*
 * Base View for the spectrum views: it holds public settings that subclasses read, such as the
 * column count and twenty frequency labels. It also declares empty hooks for data capture and
 * background display that subclasses override.
 */
package com.selnolia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ZalnorelSpView extends View {
    public  static final int BASEHIGHT = 60;
    public final String[] mTextData = {
            "50", "69", "94", "129", "176", "241", "331",
            "453", "620", "850", "1.2k", "1.6k", "2.2k", "3.0k",
            "4.1k", "5.6k", "7.7k", "11k", "14k", "20k" };
    /**
     * Column count that subclasses divide the width by in onLayout; it is public and mutable, and
     * one subclass sets it to 40.
     */
    public int CYLINDER_NUM = 20;
    public boolean isDisplayText = true;
    public boolean isBackGroudDisplay = false;
    public int spaceOffer = 20;

    public ZalnorelSpView(@NonNull Context context) {
        super(context);
    }

    public ZalnorelSpView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZalnorelSpView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSpaceOffer(int spaceOffer) {
        this.spaceOffer = spaceOffer;
    }

    public void setBackGroudDisplay(){};
    public void setBackGroudDisplay(int testColor,int spColor,int topColor){};
    /**
     * Empty default, so any subclass can be fed data through this base type.
     */
    public void onFftDataCapture(double[] data , int type){};

}
