/*
 * Applies the app's typeface to an AppCompat text field from each of its three constructors. It
 * skips this in the layout editor's preview, where isInEditMode is true.
 */
package com.zalrivel.POPTrackerInstaller.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.zalrivel.POPTrackerInstaller.utils.FontUtils;

/**
 * A EditText in the app's font.
 */
public class DEditText extends AppCompatEditText {

    public DEditText(Context context) {
        super(context);
        init(context);
    }

    public DEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs after super has applied the XML attributes, so this typeface replaces any typeface
     * given in the layout.
     */
    private void init(Context context) {
        if (!isInEditMode()) {
            setTypeface(FontUtils.createTypeface(context, true));
        }
    }
}
