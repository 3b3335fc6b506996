/*
 * Inflates the group layout into this FrameLayout and exposes its title and four team slots as
 * public fields that callers fill directly. Both constructors run initView, so logos and names
 * hold four entries each however the view is built.
 */
package com.galvitor.footballsuperstar2.CustomViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvitor.footballsuperstar2.R;

import java.util.ArrayList;

/**
 * One group of a draw screen: a group title and four team slots (logo and name). logos and names
 * are indexed 0..3 in slot order.
 */
public class FSGroupDrawView extends FrameLayout {

    public TextView groupName;
    /**
     * Index i of logos and of names belong to the same slot: logo1 and name1 are index 0, logo4
     * and name4 index 3.
     */
    public ArrayList<ImageView> logos = new ArrayList<>();
    public ArrayList<TextView> names = new ArrayList<>();

    public FSGroupDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FSGroupDrawView(Context context) {
        super(context);
        initView();
    }

    private void initView() {

        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With this as root the layout is attached here and the returned view is this view, so the
        // lookups below search the inflated children.
        View view = inflater.inflate(R.layout.fs_group_draw, this);

        groupName = view.findViewById(R.id.groupName);

        logos.add(view.findViewById(R.id.logo1));
        logos.add(view.findViewById(R.id.logo2));
        logos.add(view.findViewById(R.id.logo3));
        logos.add(view.findViewById(R.id.logo4));

        names.add(view.findViewById(R.id.name1));
        names.add(view.findViewById(R.id.name2));
        names.add(view.findViewById(R.id.name3));
        names.add(view.findViewById(R.id.name4));
    }
}
