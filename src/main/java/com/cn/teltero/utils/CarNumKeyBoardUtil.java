/*
 * Builds the plate keyboard once in the constructor and adds it, hidden, to the activity's
 * android.R.id.content frame. showKeyboard and every key tap call switchKeys, which reads the
 * field's current length to choose between the province rows and the letter rows. input and delete
 * edit the field's Editable at its selection. hideSoftInputMethod is separate from showKeyboard,
 * so the system keyboard is only held back once a caller asks for it.
 */
package com.cn.teltero.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * On-screen keyboard for a licence-plate field. It is a panel laid over the bottom of the
 * activity's content: the province abbreviations while the field is empty, then digits and
 * letters (without I and O). Keys write at the cursor; the system keyboard is kept away from the
 * field.
 */
public class CarNumKeyBoardUtil {
    /**
     * 31 abbreviations; with ten keys per row buildKeys makes four rows, the last with one key and
     * nine spacers.
     */
    private static final String[] PROVINCES = {"京", "津", "沪", "渝", "冀", "豫", "云", "辽", "黑", "湘",
            "皖", "鲁", "新", "苏", "浙", "赣", "鄂", "桂", "甘", "晋", "蒙", "陕", "吉", "闽", "贵", "粤",
            "青", "藏", "川", "宁", "琼"};
    /**
     * 34 keys, ten digits then 24 letters in keyboard order, giving rows of 10, 10, 10 and 4 plus
     * six spacers.
     */
    private static final String[] LETTERS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "Q", "W",
            "E", "R", "T", "Y", "U", "P", "A", "S", "D", "F", "G", "H", "J", "K", "L", "Z", "X", "C",
            "V", "B", "N", "M"};
    /**
     * Each key has weight 1, so a full row splits the width into ten equal parts.
     */
    private static final int KEYS_PER_ROW = 10;

    private final Activity activity;
    private final EditText editText;
    /**
     * Holds both key sets and the action row; only the two key sets swap visibility.
     */
    private final LinearLayout keyboardView;
    private final View provinceKeys;
    private final View letterKeys;

    public CarNumKeyBoardUtil(Activity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
        keyboardView = new LinearLayout(activity);
        keyboardView.setOrientation(LinearLayout.VERTICAL);
        keyboardView.setBackgroundColor(Color.parseColor("#D1D5DB"));
        keyboardView.setPadding(dp(3), dp(3), dp(3), dp(3));
        // Clickable so taps on the padding and gaps are consumed instead of reaching the views
        // beneath.
        keyboardView.setClickable(true);
        provinceKeys = buildKeys(PROVINCES);
        letterKeys = buildKeys(LETTERS);
        keyboardView.addView(provinceKeys);
        keyboardView.addView(letterKeys);
        keyboardView.addView(buildActionRow());
        keyboardView.setVisibility(View.GONE);
        FrameLayout content = activity.findViewById(android.R.id.content);
        // Bottom gravity in the content FrameLayout lays the panel over the activity's layout
        // rather than resizing it.
        content.addView(keyboardView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /**
     * Stops the system keyboard from opening for the field and closes it if it is open.
     */
    public void hideSoftInputMethod() {
        // Only affects later focusing, hence the explicit hide below for a keyboard that is
        // already open.
        editText.setShowSoftInputOnFocus(false);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public void showKeyboard() {
        // Picks the key set before showing, so after the text was cleared elsewhere the provinces
        // come back.
        switchKeys();
        keyboardView.setVisibility(View.VISIBLE);
    }

    public void hideSoftKeyboard() {
        keyboardView.setVisibility(View.GONE);
    }

    /**
     * Provinces for the first character, digits and letters after it.
     */
    private void switchKeys() {
        // Only the length counts, not the cursor: with text present and the cursor at 0, letters
        // still show.
        boolean empty = editText.getText().length() == 0;
        provinceKeys.setVisibility(empty ? View.VISIBLE : View.GONE);
        letterKeys.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    private View buildKeys(String[] keys) {
        LinearLayout rows = new LinearLayout(activity);
        rows.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = null;
        for (int i = 0; i < keys.length; i++) {
            // Every tenth key starts a row; row is set at i = 0, so the add below never sees null.
            if (i % KEYS_PER_ROW == 0) {
                row = new LinearLayout(activity);
                row.setGravity(Gravity.CENTER_HORIZONTAL);
                rows.addView(row);
            }
            String key = keys[i];
            // Each key is captured per iteration, so each button types its own text.
            row.addView(buildKey(key, v -> input(key)));
        }
        // The last row keeps the key width of the full rows.
        int rest = keys.length % KEYS_PER_ROW;
        // rest is the size of a partial last row; 0 means all rows are full and no spacer is
        // added.
        for (int i = 0; rest > 0 && i < KEYS_PER_ROW - rest; i++) {
            View space = new View(activity);
            row.addView(space, new LinearLayout.LayoutParams(0, dp(42), 1));
        }
        return rows;
    }

    private View buildActionRow() {
        LinearLayout row = new LinearLayout(activity);
        row.addView(buildKey("删除", v -> delete()));
        // Only hides the panel; focus and text stay as they are.
        row.addView(buildKey("完成", v -> hideSoftKeyboard()));
        return row;
    }

    private TextView buildKey(String text, View.OnClickListener listener) {
        TextView key = new TextView(activity);
        key.setText(text);
        key.setGravity(Gravity.CENTER);
        key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        key.setTextColor(Color.parseColor("#222222"));
        key.setBackgroundColor(Color.WHITE);
        key.setOnClickListener(listener);
        // Zero width with weight 1 shares the row equally among keys and spacers; height is fixed
        // at 42 dp.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, dp(42), 1);
        params.setMargins(dp(2), dp(2), dp(2), dp(2));
        key.setLayoutParams(params);
        return key;
    }

    private void input(String key) {
        Editable text = editText.getText();
        // The selection getters return -1 when the field has no selection, so this clamps to 0 and
        // writes at the start.
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        // Replacing the ordered range overwrites a selection or inserts at the cursor; "粤B" with
        // the cursor at 2 and key 1 gives "粤B1".
        text.replace(Math.min(start, end), Math.max(start, end), key);
        // Typing the first character switches from provinces to letters here.
        switchKeys();
    }

    private void delete() {
        Editable text = editText.getText();
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        // A selection is deleted whole; otherwise one character before the cursor goes, and
        // nothing at position 0.
        if (start != end) {
            text.delete(Math.min(start, end), Math.max(start, end));
        } else if (start > 0) {
            text.delete(start - 1, start);
        }
        // Deleting the last character brings the province keys back.
        switchKeys();
    }

    private int dp(float value) {
        // Truncates to int; 42 dp at density 2.0 gives 84 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics());
    }
}
