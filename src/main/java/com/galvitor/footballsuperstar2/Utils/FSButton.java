/*
 * Wraps a Material button so that each tap calls a single custom callback and then plays a beep
 * sound. All three constructors store the context and install the internal click listener. Callers
 * supply their behaviour through setCustomClickListener rather than setOnClickListener.
 */
package com.galvitor.footballsuperstar2.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.button.MaterialButton;

public class FSButton extends MaterialButton {

    private CustomOnClickListener event;

    /**
     * Kept only so the click handler can pass a context to SoundPoolPlayer.
     */
    private final Context c;

    public FSButton(Context context) {
        super(context);

        c = context;
        addClickListener();
    }

    public FSButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        c = context;
        addClickListener();
    }

    public FSButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        c = context;
        addClickListener();
    }

    /**
     * The callback runs before the beep. setCustomClickListener must be called before the first
     * tap, because event is used without a null check.
     */
    private void addClickListener() {
        setOnClickListener(view -> {
            event.onCustomClick(view);
            SoundPoolPlayer.playBeep(c, 0);
        });
    }

    /**
     * Replacing the callback leaves the internal listener and its beep in place.
     */
    public void setCustomClickListener(CustomOnClickListener event) {
        this.event = event;
    }

    public interface CustomOnClickListener {
        void onCustomClick(View view);
    }
}
