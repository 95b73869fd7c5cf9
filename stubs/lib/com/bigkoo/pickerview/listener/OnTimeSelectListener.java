// Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: the
// callback of TimePickerView, as the app's lambdas (date, v) -> ... use it.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /**
     * @param date the chosen date (fields the picker does not show keep the time of opening)
     * @param v    the clicked confirm button
     */
    void onTimeSelect(Date date, View v);
}
