/*
 * Tells the wheel's onItemSelectedListener about a selection, but only if the position is not
 * negative and is different from oldIndex, the last position reported.
 */
package com.calleren.ujiabb.utils.wheelview;

final class OnItemSelectedRunnable implements Runnable {
    final WheelView wheelView;
    public int oldIndex = -1;

    OnItemSelectedRunnable(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    public final void run() {
        if (wheelView.getSelectedPosition() >= 0 && wheelView.getSelectedPosition() != oldIndex) {
            oldIndex = wheelView.getSelectedPosition();
            wheelView.onItemSelectedListener.onItemSelected(wheelView.getSelectedPosition(), wheelView.getSelectedItem());
        }
    }
}
