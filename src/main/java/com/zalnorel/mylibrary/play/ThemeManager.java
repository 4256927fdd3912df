/*
 * Resolves theme attributes to drawables, colors, dimensions, fonts and integers, and applies them
 * to views. Most lookups choose a theme by OrientationUtil.getOrientation(). When it is true, the
 * view's or the passed context's own theme is used. Otherwise the static wrapper is used, and it
 * must be assigned before such calls. Lookups are wrapped in try/catch, so an unresolvable
 * attribute or a null wrapper leaves the view unchanged or yields 0 instead of throwing.
 * getInteger backs the four theme-mode checks and, like setBorderColor, always reads the context's
 * own theme.
 */
package com.zalnorel.mylibrary.play;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;

import com.zalnorel.mylibrary.R;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.makeramen.roundedimageview.RoundedImageView;

public class ThemeManager {
    /**
     * The single shared instance, created on the first getInstance call.
     */
    private static ThemeManager instance = null;

    /**
     * Theme source for lookups when getOrientation() is false. It stays null until outside code
     * assigns it, and a null here surfaces as an exception that each method catches.
     */
    public static ContextThemeWrapper wrapper;

    private int themeMode = -1;
    private ThemeManager() {
    }

    /**
     * Lazy creation with no locking.
     */
    public static ThemeManager getInstance() {
        if (instance == null) {
            instance = new ThemeManager();
        }
        return instance;
    }

    /**
     * Resolves attrId with references followed and uses the final resourceId, so the attribute
     * must point to a drawable resource.
     */
    public void setImageResource(ImageView iv, int attrId){

        // Only this method checks for a null view. The other methods rely on their catch blocks.
        if (iv == null) return;


        if(OrientationUtil.getOrientation()){
            try {
                TypedValue outValue = new TypedValue();
                iv.getContext().getTheme().resolveAttribute(attrId, outValue, true);
                int resourceId = outValue.resourceId;
                iv.setImageResource(resourceId);
            }catch (Exception e){
                e.printStackTrace();
            }
        }else {
            try {
                TypedValue outValue = new TypedValue();
                wrapper.getTheme().resolveAttribute(attrId, outValue, true);
                int resourceId = outValue.resourceId;
                iv.setImageResource(resourceId);
            }catch (Exception e){
                e.printStackTrace();
            }
        }


    }

    /**
     * Same resolution as setImageResource, but sets the RadioButton's button drawable. A null
     * button is handled only by the catch.
     */
    public void setButtonDrawable(RadioButton iv, int attrId){

        if(OrientationUtil.getOrientation()){
            try {
                TypedValue outValue = new TypedValue();
                iv.getContext().getTheme().resolveAttribute(attrId, outValue, true);
                int resourceId = outValue.resourceId;
                iv.setButtonDrawable(resourceId);
            }catch (Exception e){
                e.printStackTrace();
            }
        }else {
            try {
                TypedValue outValue = new TypedValue();
                wrapper.getTheme().resolveAttribute(attrId, outValue, true);
                int resourceId = outValue.resourceId;
                iv.setButtonDrawable(resourceId);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    /**
     * Returns the resolved resource id without applying it. Returns 0 on an exception, and also
     * when the attribute is not a resource reference, because the fresh TypedValue keeps its
     * default id.
     */
    public Integer getImageResource(ImageView iv, int attrId){

        try {
            if(OrientationUtil.getOrientation()){
                TypedValue outValue = new TypedValue();
                iv.getContext().getTheme().resolveAttribute(attrId, outValue, true);
                return outValue.resourceId;
            }else {
                TypedValue outValue = new TypedValue();
                wrapper.getTheme().resolveAttribute(attrId, outValue, true);
                return outValue.resourceId;
            }
        }catch (Exception e){
            e.printStackTrace();
            return 0;
        }

    }

    /**
     * Returns typedValue.data, which for a color attribute is the packed ARGB value itself, not a
     * resource id. An unresolved attribute leaves data at 0, which is transparent black.
     */
    public int getColor(Context context, int attr) {

        try {
            if(OrientationUtil.getOrientation()){
                TypedValue typedValue = new TypedValue();
                context.getTheme().resolveAttribute(attr, typedValue, true);

                return typedValue.data;
            }else {
                TypedValue typedValue = new TypedValue();
                wrapper.getTheme().resolveAttribute(attr, typedValue, true);

                return typedValue.data;
            }
        }catch (Exception e){
            e.printStackTrace();
            return 0;
        }

    }

    /**
     * Same lookup as getImageResource, but takes a Context instead of a view.
     */
    public int getResourceId(Context context, int attr) {
        try {
            if(OrientationUtil.getOrientation()){
                TypedValue typedValue = new TypedValue();
                context.getTheme().resolveAttribute(attr, typedValue, true);
                return typedValue.resourceId;
            }else {
                TypedValue typedValue = new TypedValue();
                wrapper.getTheme().resolveAttribute(attr, typedValue, true);
                return typedValue.resourceId;
            }
        }catch (Exception e){
            e.printStackTrace();
            return 0;
        }

    }

    /**
     * Converts the resolved dimension to pixels with the passed context's display metrics in both
     * branches. For example, 16dp at a density of 2.0 gives 32.0. Unresolved attributes fall
     * through to 0.
     */
    public float getDimenId(Context context, int attr) {

        try {
            if(OrientationUtil.getOrientation()){
                TypedValue typedValue = new TypedValue();
                if (context.getTheme().resolveAttribute(attr, typedValue, true)) {

                    return typedValue.getDimension(context.getResources().getDisplayMetrics());
                }
            }else {
                TypedValue typedValue = new TypedValue();
                if (wrapper.getTheme().resolveAttribute(attr, typedValue, true)) {
                    return typedValue.getDimension(context.getResources().getDisplayMetrics());
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            return 0;
        }

        return 0;
    }

    /**
     * Ignores orientation and the wrapper, and reads only the context's theme. Literal integers
     * come straight from data, and a reference is looked up through getInteger on the resources.
     * An unresolved attribute or a non-integer value yields 0.
     */
    public int getInteger(Context context, int attr) {
        try {
            TypedValue typedValue = new TypedValue();
            if (context.getTheme().resolveAttribute(attr, typedValue, true)) {
                // TYPE_FIRST_INT to TYPE_LAST_INT covers decimal, hex, boolean and color literals,
                // so a color value also passes here.
                if (typedValue.type >= TypedValue.TYPE_FIRST_INT && typedValue.type <= TypedValue.TYPE_LAST_INT) {
                    return typedValue.data;
                    // 属性声明直接使用 <integer> 标签
                } else if (typedValue.type == TypedValue.TYPE_REFERENCE) {
                    if (typedValue.resourceId != 0) {
                        return context.getResources().getInteger(typedValue.resourceId);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * play_theme_mode values 0 to 3 map to default, light, dark and black. A missing attribute
     * reads as 0, so a theme that lacks it counts as default.
     */
    public boolean isDefaultTheme(Context context){
        return getInteger(context, R.attr.play_theme_mode) == 0;
    }

    public boolean isLightTheme(Context context){
        return getInteger(context, R.attr.play_theme_mode) == 1;
    }

    public boolean isDarkTheme(Context context){
        return getInteger(context, R.attr.play_theme_mode) == 2;
    }

    public boolean isBlackTheme(Context context){
        return getInteger(context, R.attr.play_theme_mode) == 3;
    }



    /**
     * Needs the attribute to point to a color resource. A literal color leaves resourceId at 0,
     * ContextCompat.getColor then throws, and the catch leaves the text color unchanged. The color
     * is always loaded through the view's context, even when the id came from the wrapper.
     */
    public void setTextColor(TextView textView, int attr){
        try {
            if(OrientationUtil.getOrientation()){
                TypedValue outValue = new TypedValue();
                textView.getContext().getTheme().resolveAttribute(attr, outValue, true);
                int resourceId = outValue.resourceId;
                textView.setTextColor(ContextCompat.getColor(textView.getContext(), resourceId));
            }else {
                TypedValue outValue = new TypedValue();
                wrapper.getTheme().resolveAttribute(attr, outValue, true);
                int resourceId = outValue.resourceId;
                textView.setTextColor(ContextCompat.getColor(textView.getContext(), resourceId));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Passes the resolved id straight to setBackgroundResource, so it may be a drawable or a color
     * resource.
     */
    public void setBackgroundResource(View bg, int attr){
        try {
            if(OrientationUtil.getOrientation()){
                TypedValue outValue = new TypedValue();
                bg.getContext().getTheme().resolveAttribute(attr, outValue, true);
                int resourceId = outValue.resourceId;
                bg.setBackgroundResource(resourceId);
            }else {
                TypedValue outValue = new TypedValue();
                wrapper.getTheme().resolveAttribute(attr, outValue, true);
                int resourceId = outValue.resourceId;
                bg.setBackgroundResource(resourceId);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Like setTextColor, this requires a color resource reference and converts it to a color int
     * with the view's context.
     */
    public void setBackgroundColor(View bg, int attr){
        try {
            if(OrientationUtil.getOrientation()){
                TypedValue outValue = new TypedValue();
                bg.getContext().getTheme().resolveAttribute(attr, outValue, true);
                int resourceId = outValue.resourceId;
                bg.setBackgroundColor(ContextCompat.getColor(bg.getContext(), resourceId));
            }else {
                TypedValue outValue = new TypedValue();
                wrapper.getTheme().resolveAttribute(attr, outValue, true);
                int resourceId = outValue.resourceId;
                bg.setBackgroundColor(ContextCompat.getColor(bg.getContext(), resourceId));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // 设置字体
    public void setTypeface(TextView textView, int attr) {
        // Loads the font resource from the resolved id through the view's resources. If the lookup
        // throws, the catch keeps the current typeface.
        try {
            if(OrientationUtil.getOrientation()){
                TypedValue outValue = new TypedValue();
                textView.getContext().getTheme().resolveAttribute(attr, outValue, true);
                Typeface typeface = textView.getContext().getResources().getFont(outValue.resourceId);
                textView.setTypeface(typeface);
            }else {
                TypedValue outValue = new TypedValue();
                wrapper.getTheme().resolveAttribute(attr, outValue, true);
                Typeface typeface = textView.getContext().getResources().getFont(outValue.resourceId);
                textView.setTypeface(typeface);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other setters, this always resolves against the view's own theme and never uses
     * the wrapper.
     */
    public void setBorderColor(RoundedImageView iv, int attrId){

        try {
            TypedValue outValue = new TypedValue();
            iv.getContext().getTheme().resolveAttribute(attrId, outValue, true);
            int resourceId = outValue.resourceId;
            iv.setBorderColor(ContextCompat.getColor(iv.getContext(), resourceId));
        }catch (Exception e){
            e.printStackTrace();
        }
    }


}
