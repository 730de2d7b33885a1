/*
 * Runs one step of a fling on the WheelView each time the timer fires. The first run takes the
 * starting velocity from velocityY and caps it at ±2000. Every run after that moves totalScrollY
 * by velocity/100 pixels and lowers the speed by 20. When the speed reaches 20 or less, the task
 * calls cancelFuture and posts message 2000. Each moving step posts message 1000 to the wheel's
 * handler.
 */
package com.calleren.ujiabb.utils.wheelview;

import java.util.TimerTask;

final class InertiaTimerTask extends TimerTask {
    /**
     * Starts at Integer.MAX_VALUE as a marker meaning the velocity has not been set yet; it
     * becomes a real velocity on the first run.
     */
    float currentVelocity;
    final float velocityY;
    final WheelView wheelView;

    InertiaTimerTask(WheelView wheelView, float velocityY) {
        this.wheelView = wheelView;
        this.velocityY = velocityY;
        this.currentVelocity = Integer.MAX_VALUE;
    }

    public final void run() {
        if (this.currentVelocity == Integer.MAX_VALUE) {
            if (Math.abs(this.velocityY) > 2000.0f) {
                if (this.velocityY > 0.0f) {
                    this.currentVelocity = 2000.0f;
                } else {
                    this.currentVelocity = -2000.0f;
                }
            } else {
                this.currentVelocity = this.velocityY;
            }
        }
        // This is true only when |v| > 20. For example, v = 2000 gives dy = 20, and the fling
        // stops after 99 steps of −20 each.
        if (!(Math.abs(this.currentVelocity) >= 0.0f && Math.abs(this.currentVelocity) <= 20.0f)) {
            int dy = (int) (((this.currentVelocity * 10.0f) / 1000.0f));
            this.wheelView.totalScrollY -= dy;
            // When the wheel does not loop, the scroll position is pinned at the first or last
            // item. The velocity is set to ±40, which the step below cuts to ±20, so the next run
            // ends the fling.
            if (!this.wheelView.isLoop) {
                float itemHeight = this.wheelView.itemHeightOuter;
                if (this.wheelView.totalScrollY <= (int) (((float) (-this.wheelView.initPosition)) * itemHeight)) {
                    this.currentVelocity = 40.0f;
                    this.wheelView.totalScrollY = (int) (((float) (-this.wheelView.initPosition)) * itemHeight);
                } else if (this.wheelView.totalScrollY >= (int) (((float) ((this.wheelView.items.size() - 1) - this.wheelView.initPosition)) * itemHeight)) {
                    this.wheelView.totalScrollY = (int) (((float) ((this.wheelView.items.size() - 1) - this.wheelView.initPosition)) * itemHeight);
                    this.currentVelocity = -40.0f;
                }
            }
            if (this.currentVelocity < 0.0f) {
                this.currentVelocity += 20.0f;
            } else {
                this.currentVelocity -= 20.0f;
            }
            this.wheelView.handler.sendEmptyMessage(1000);
            return;
        }
        this.wheelView.cancelFuture();
        this.wheelView.handler.sendEmptyMessage(2000);
    }
}
