package com.nirigo.mobile.view.passcode.models;

/**
 * Stand-in for the passcode view library (not served here): an empty cell of the keypad.
 */
public class PasscodeItemEmpty extends PasscodeItem {

    public PasscodeItemEmpty() {
        super("", -1);
    }
}
