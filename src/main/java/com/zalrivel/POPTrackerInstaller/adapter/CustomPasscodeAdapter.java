/*
 * Supplies the twelve keys of a passcode keypad to the passcode view's base adapter and draws each
 * key as a styled text button. The constructor fixes the key order as the digits 1 to 9, an empty
 * slot, 0 and a Delete key. getView styles each button by its position in that order and hides
 * items whose type is -1. Preferences are built once here and read each time a button is drawn.
 */
package com.zalrivel.POPTrackerInstaller.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrivel.POPTrackerInstaller.R;
import com.zalrivel.POPTrackerInstaller.utils.Constants;
import com.zalrivel.POPTrackerInstaller.utils.Preferences;
import com.nirigo.mobile.view.passcode.adapters.PasscodeBaseAdapter;
import com.nirigo.mobile.view.passcode.models.PasscodeItem;
import com.nirigo.mobile.view.passcode.models.PasscodeItemEmpty;

import java.util.Arrays;

public class CustomPasscodeAdapter extends PasscodeBaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    public Preferences pref;

    public CustomPasscodeAdapter(Context context) {
        // The list order is the on-screen order: index 9 is the empty slot and index 11 is Delete.
        // getView tests index 11 directly, so reordering these items means changing that check
        // too.
        super(
                Arrays.asList(
                        new PasscodeItem("1", 0),
                        new PasscodeItem("2", 0),
                        new PasscodeItem("3", 0),
                        new PasscodeItem("4", 0),
                        new PasscodeItem("5", 0),
                        new PasscodeItem("6", 0),
                        new PasscodeItem("7", 0),
                        new PasscodeItem("8", 0),
                        new PasscodeItem("9", 0),
                        new PasscodeItemEmpty(),
                        new PasscodeItem("0", 0),
                        new PasscodeItem("Delete", 1)
                )
        );

        this.context = context;
        pref = new Preferences(context);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        PasscodeItem passcodeItem = getItem(position);
        // A recycled view is reused only when its tag marks it as one of this adapter's buttons;
        // anything else is inflated fresh and tagged, so the cast below sees a view from the
        // custom button layout.
        if (view == null || view.getTag() != PasscodeItem.class) {
            view = inflater.inflate(R.layout.button_passcode_custom, viewGroup, false);
            view.setTag(PasscodeItem.class);
        }
        AppCompatTextView button = (AppCompatTextView) view;
        button.setText(pref.getString(Constants.STRING_93));

        button.setText(passcodeItem.getValue());
        // Positions 0 to 10 get the indicator background; position 11, the Delete key, keeps its
        // layout background and instead gets smaller text in the secondary colour.
        if(position != 11){
            button.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_passcode_indicator_ios));
        }else{
            button.setTextSize(18);
            button.setTextColor(context.getResources().getColor(R.color.colorSecondaryText));
        }
        // INVISIBLE rather than GONE, so a hidden key still takes up its cell and the keys after
        // it stay in place.
        int visibility = passcodeItem.getType()==-1 ? View.INVISIBLE : View.VISIBLE;
        button.setVisibility(visibility);
        return button;
    }
}
