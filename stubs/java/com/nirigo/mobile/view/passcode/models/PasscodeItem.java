package com.nirigo.mobile.view.passcode.models;

/**
 * Stand-in for the passcode view library (not served here): one key of the keypad, its text and
 * its type (0 a digit, 1 backspace, 2 clear, -1 an empty cell).
 */
public class PasscodeItem {

    private final String value;
    private final int type;

    public PasscodeItem(String value, int type) {
        this.value = value;
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public int getType() {
        return type;
    }
}
