package com.nirigo.mobile.view.passcode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;

import com.nirigo.mobile.view.passcode.adapters.PasscodeBaseAdapter;

/**
 * Stand-in for the passcode view library (not served here): a keypad of three columns whose keys
 * come from the adapter; a tap reports the key's position and value.
 */
public class PasscodeView extends GridLayout {

    public interface OnItemClickListener {
        void onItemClick(PasscodeView parent, int position, View view, Object item);
    }

    private PasscodeBaseAdapter adapter;
    private OnItemClickListener onItemClickListener;

    public PasscodeView(Context context) {
        this(context, null);
    }

    public PasscodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
    }

    public void setAdapter(PasscodeBaseAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View key = adapter.getView(i, null, this);
            key.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(PasscodeView.this, position, key,
                                PasscodeView.this.adapter.getItem(position).getValue());
                    }
                }
            });
            addView(key);
        }
    }

    public PasscodeBaseAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
