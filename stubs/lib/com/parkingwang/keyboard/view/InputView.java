/*
 * Stand-in for com.parkingwang.keyboard.view.InputView (parkingwang vehicle-keyboard-android, the
 * licence-plate input box), which no registry serves. Here it is a plain EditText; the app only
 * declares a field of this type (TestActivity) and calls no member, so only the view constructors
 * are kept.
 */
package com.parkingwang.keyboard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class InputView extends EditText {

    public InputView(Context context) {
        super(context);
    }

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
