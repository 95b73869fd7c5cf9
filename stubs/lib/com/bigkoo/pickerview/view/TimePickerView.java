// Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: a date/time
// picker made of the platform's DatePicker (spinner mode) and TimePicker, shown as a bottom panel
// over the given container view. The confirm button ("确定") reports the chosen Date with itself as
// the view, then closes the picker; the cancel button ("取消") and a tap outside the panel only close it.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final Context context;
    private final OnTimeSelectListener timeSelectListener;
    /**
     * Year, month, day, hour, minute, second: which columns are shown. Seconds have no column on
     * the platform pickers and always keep their value.
     */
    private final boolean[] type;
    private final ViewGroup decorView;
    /**
     * The date the picker opens on; fields without a column keep its values.
     */
    private final Calendar startDate = Calendar.getInstance();
    private OnDismissListener onDismissListener;

    private FrameLayout rootView;
    private DatePicker datePicker;
    private TimePicker timePicker;
    private boolean showing;

    public TimePickerView(Context context, OnTimeSelectListener timeSelectListener, boolean[] type, ViewGroup decorView) {
        this.context = context;
        this.timeSelectListener = timeSelectListener;
        this.type = type;
        this.decorView = decorView;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public void show() {
        if (showing) {
            return;
        }
        if (rootView == null) {
            rootView = createView();
        }
        decorView.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
    }

    private void dismiss() {
        if (!showing) {
            return;
        }
        decorView.removeView(rootView);
        showing = false;
        if (onDismissListener != null) {
            onDismissListener.onDismiss(this);
        }
    }

    private void submit(View v) {
        Calendar calendar = (Calendar) startDate.clone();
        if (datePicker != null) {
            calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        }
        if (timePicker != null) {
            calendar.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
            calendar.set(Calendar.MINUTE, timePicker.getMinute());
        }
        if (timeSelectListener != null) {
            timeSelectListener.onTimeSelect(calendar.getTime(), v);
        }
        dismiss();
    }

    private FrameLayout createView() {
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(0x60000000);
        root.setClickable(true);
        root.setOnClickListener(v -> dismiss());

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        // Keeps taps on the panel from reaching the outside area.
        panel.setClickable(true);
        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(0xFFF5F5F5);
        TextView cancel = createButton("取消", "cancel");
        cancel.setOnClickListener(v -> dismiss());
        TextView sure = createButton("确定", "submit");
        sure.setOnClickListener(this::submit);
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(sure, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        panel.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        if (isShown(0) || isShown(1) || isShown(2)) {
            // The framework's Widget.DatePicker style puts the picker in spinner mode, without
            // the calendar view.
            datePicker = new DatePicker(context, null, 0, android.R.style.Widget_DatePicker);
            datePicker.init(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH),
                    startDate.get(Calendar.DAY_OF_MONTH), null);
            hideColumn(datePicker, "year", !isShown(0));
            hideColumn(datePicker, "month", !isShown(1));
            hideColumn(datePicker, "day", !isShown(2));
            panel.addView(datePicker, centered());
        }
        if (isShown(3) || isShown(4)) {
            timePicker = new TimePicker(context);
            timePicker.setIs24HourView(true);
            timePicker.setHour(startDate.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(startDate.get(Calendar.MINUTE));
            panel.addView(timePicker, centered());
        }
        return root;
    }

    private LinearLayout.LayoutParams centered() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        return params;
    }

    private boolean isShown(int index) {
        return type != null && index < type.length && type[index];
    }

    private TextView createButton(String text, String tag) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTag(tag);
        button.setTextColor(0xFF1E6FD9);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                context.getResources().getDisplayMetrics());
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    /**
     * Hides one spinner column of the date picker (the platform names them year, month and day);
     * its value stays as set.
     */
    private void hideColumn(DatePicker picker, String name, boolean hide) {
        if (!hide) {
            return;
        }
        int id = Resources.getSystem().getIdentifier(name, "id", "android");
        View column = id == 0 ? null : picker.findViewById(id);
        if (column != null) {
            column.setVisibility(View.GONE);
        }
    }
}
