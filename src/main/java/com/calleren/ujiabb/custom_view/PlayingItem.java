/*
 * A LinearLayout that inflates the playing_item layout into itself and starts that layout's frame
 * animation at construction, so it animates as soon as it exists. All three constructors route
 * through init.
 */
package com.calleren.ujiabb.custom_view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calleren.ujiabb.R;

public class PlayingItem extends LinearLayout {


    public PlayingItem(Context context) {
        super(context);
        init(context);
    }

    public PlayingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public PlayingItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent, the layout params from the XML root are not applied before addView.
        View progressBarItemView = layoutInflater.inflate(
                R.layout.playing_item, null);
        addView(progressBarItemView);

        // The image in iv_playing must hold an AnimationDrawable, or the cast throws; the
        // animation is started once and is not stopped in this class.
        ImageView progressImageView = (ImageView) findViewById(R.id.iv_playing);
        AnimationDrawable animationDrawable = (AnimationDrawable) progressImageView.getDrawable();
        animationDrawable.start();
    }
}
