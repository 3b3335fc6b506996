/*
 * A FrameLayout wrapping a CardView that holds a text label and an overlay view, which slides in
 * and out. Every constructor inflates the layout and immediately runs hideAnimation, so the
 * overlay starts hidden. setParam styles the card and setText sets the label. showAnimation and
 * hideAnimation play the slide-down and slide-up animations on the overlay.
 */
package com.galvitor.footballsuperstar2.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.galvitor.footballsuperstar2.R;

public class FSSlideAnimView extends FrameLayout {

    private CardView cardView;
    private int cornerRadius;
    private int elevation;
    private TextView textView;
    private View vOverlay;

    /**
     * This constructor calls initView like the others, so the child views are inflated before the
     * setters are used.
     */
    public FSSlideAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public FSSlideAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FSSlideAnimView(Context context) {
        super(context);
        initView();
    }

    private void initView() {

        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated layout to this view, so the lookups below
        // find the new children.
        View view = inflater.inflate(R.layout.fs_slide_anim, this);

        cardView = view.findViewById(R.id.rootView);
        vOverlay = view.findViewById(R.id.vOverlay);
        textView = view.findViewById(R.id.tvText);

        hideAnimation();
    }

    public void setParam(int cornerRadius, int elevation) {
        this.cornerRadius = cornerRadius;
        this.elevation = elevation;
        // CardView takes elevation and radius in pixels, so callers must pass pixel values rather
        // than dp.
        cardView.setCardElevation(elevation);
        cardView.setRadius(cornerRadius);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void showAnimation() {

        // The alpha is reset to 1 first because hideAnimation leaves the overlay at alpha 0.
        // Without this reset, the slide-down would play on an invisible view.
        vOverlay.setAlpha(1);
        Animation filterOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.button_anim_slide_down);

        filterOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        vOverlay.startAnimation(filterOutAnimation);
    }

    public void hideAnimation() {

        Animation filterOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.button_anim_slide_up);

        filterOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // The overlay stays visible while it slides up and becomes transparent only once
                // the animation ends.
                vOverlay.setAlpha(0F);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        vOverlay.startAnimation(filterOutAnimation);
    }

}
