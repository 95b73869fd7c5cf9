// Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: called when a
// picker closes, whether by confirm, cancel or a tap outside.
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    /**
     * @param o the picker that closed
     */
    void onDismiss(Object o);
}
