/*
 * Stand-in for com.parkingwang.keyboard.PopupKeyboard (parkingwang vehicle-keyboard-android, the
 * pop-up keyboard for licence-plate input), which no registry serves. The app only declares a
 * field of this type (TestActivity) and calls no member, so the class has none.
 */
package com.parkingwang.keyboard;

public class PopupKeyboard {
}
