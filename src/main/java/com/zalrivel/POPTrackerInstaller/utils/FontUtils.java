/*
 * Provides helpers for typefaces and the app locale. Fonts are loaded from the app's asset folder
 * by file path and applied either to one view or recursively to every text view in a view tree.
 * The locale helper switches the activity's resources to a given language code. Each font call
 * loads a new Typeface from assets, and nothing is cached between calls.
 */
package com.zalrivel.POPTrackerInstaller.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Locale;

public class FontUtils {

    public static Typeface createTypeface(Context context, boolean isRegular) {
        if(isRegular) {
            return Typeface.createFromAsset(context.getAssets(), "fonts/Poppins-Regular.ttf");
        }else{
            return Typeface.createFromAsset(context.getAssets(),"fonts/Poppins-Regular.ttf");
        }


    }

    /**
     * Walks children depth-first. EditText and Button are TextView subclasses, so the TextView
     * check alone catches them, and any ViewGroup found is descended into. The group passed in
     * receives no font itself.
     */
    public static void setFont(ViewGroup group, Typeface font) {
        int count = group.getChildCount();
        View v;
        for (int i = 0; i < count; i++) {
            v = group.getChildAt(i);
            if (v instanceof TextView || v instanceof EditText || v instanceof Button) {
                ((TextView) v).setTypeface(font);
            } else if (v instanceof ViewGroup)
                setFont((ViewGroup) v, font);
        }
    }

    /**
     * Single-view form: a view that is not a TextView or subclass is left unchanged, and there is
     * no recursion.
     */
    public static void setFont(View v, Typeface font) {
        if (v instanceof TextView || v instanceof EditText || v instanceof Button ) {
            ((TextView) v).setTypeface(font);
        }
    }

    /**
     * Lowercases the code first, so "EN" becomes "en". Below API 17 the locale field is set
     * directly; otherwise setLocale is used. The change is applied through updateConfiguration on
     * the activity's Resources, so resources loaded afterwards use the new locale.
     */
    public static void setApplocale(String strlang, Activity activity)
    {
        Resources res = activity.getResources();
        // Change locale settings in the app.
        DisplayMetrics dm = res.getDisplayMetrics();
        android.content.res.Configuration conf = res.getConfiguration();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            conf.locale = new Locale(strlang.toLowerCase());
        } else {
            conf.setLocale(new Locale(strlang.toLowerCase()));

        }


        res.updateConfiguration(conf, dm);
    }

    /**
     * Maps 1 to Light, 2 to Regular, 3 to Medium, 4 to Bold and 5 to SemiBold; any other number,
     * such as 0, falls back to Regular.
     */
    public static Typeface fontName(Context context,int TYPE) {
        Typeface tf;
        switch (TYPE) {

            case 1: tf= Typeface.createFromAsset(context.getAssets(),"fonts/Poppins-Light.ttf");
                break;
            case 2: tf=Typeface.createFromAsset(context.getAssets(),"fonts/Poppins-Regular.ttf");
                break;
            case 3: tf=Typeface.createFromAsset(context.getAssets(),"fonts/Poppins-Medium.ttf");
                break;
            case 4: tf=Typeface.createFromAsset(context.getAssets(),"fonts/Poppins-Bold.ttf");
                break;
            case 5: tf=Typeface.createFromAsset(context.getAssets(),"fonts/Poppins-SemiBold.ttf");
                break;
            default: tf=Typeface.createFromAsset(context.getAssets(),"fonts/Poppins-Regular.ttf");
                break;
        }
        return tf;
    }

}
