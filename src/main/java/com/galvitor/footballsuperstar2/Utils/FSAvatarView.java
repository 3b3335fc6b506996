/*
 * Draws a composite face by stacking five ImageViews inflated from the fs_avatarview layout into
 * this FrameLayout. initView caches five static lookup tables of drawable resource ids: skin and
 * eyes are flat lists, and hair, eyebrows and facial hair are grids. showAvatar reads the indices
 * held in an AvatarContainer and sets one drawable per layer. It can be called any number of times
 * after construction to redraw the avatar.
 */
package com.galvitor.footballsuperstar2.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galvitor.footballsuperstar2.Models.AvatarContainer;
import com.galvitor.footballsuperstar2.R;

public class FSAvatarView extends FrameLayout {

    /**
     * One view per facial layer, filled by initView; which layer draws on top is set by the
     * layout, not by this code.
     */
    private ImageView imageFace;
    private ImageView imageHair;
    private ImageView imageEyeBrow;
    private ImageView imageEye;
    private ImageView imagemustache;

    /**
     * Tables cached once per view from the static getters; the grids are indexed [colour
     * row][style column].
     */
    private int [] skinIds;
    private int [][] hairIds;
    private int [] eyeIds;
    private int [][] eyeBrowIds;
    private int [][] mustechIds;

    /**
     * Every constructor ends in initView, so the layers and tables exist however the view is
     * created.
     */
    public FSAvatarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public FSAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FSAvatarView(Context context) {
        super(context);
        initView();
    }

    /**
     * Because inflate is given this as the root, the layout's children are attached to this view
     * and the returned view is this view, so findViewById searches only this avatar's own
     * children.
     */
    private void initView() {
        View view = inflate(getContext(), R.layout.fs_avatarview, this);
        imageFace = (ImageView) view.findViewById(R.id.imageFace);
        imageHair = (ImageView) view.findViewById(R.id.imageHair);
        imageEyeBrow = (ImageView) view.findViewById(R.id.imageEyeBrow);
        imageEye = (ImageView) view.findViewById(R.id.imageEye);
        imagemustache = (ImageView) view.findViewById(R.id.imagemustache);

        skinIds = getSkinResources();
        hairIds = getHairResources();
        eyeIds = getEyesResources();
        eyeBrowIds = getEyeBrowResources();
        mustechIds = getFacialHairResources();
    }

    /**
     * Each container index must fall inside its table, or an ArrayIndexOutOfBoundsException is
     * thrown before the later layers are set; layers set before the failing line keep their new
     * images.
     */
    public void showAvatar(AvatarContainer container) {
        // Valid skin indices are 0 to 5.
        imageFace.setImageResource(skinIds[container.curSkin]);
        // Colour picks the row and type the column: with curHairColor 2 and curHairType 4, the
        // result is hairbrown4; the type must be 0 to 8.
        imageHair.setImageResource(hairIds[container.curHairColor][container.curHairType]);
        // Valid eye indices are 0 to 5.
        imageEye.setImageResource(eyeIds[container.curEye]);
        // Only two eyebrow types exist per colour, so curEyeBrowType must be 0 or 1.
        imageEyeBrow.setImageResource(eyeBrowIds[container.curEyeBrowColor][container.curEyeBrowType]);
        // Facial hair has eight types per colour (0 to 7), one fewer than hair.
        imagemustache.setImageResource(mustechIds[container.curMustechColor][container.curMustechType]);
    }

    // Static functions

    public static int[] getSkinResources() {
        // Each call builds a new array, so a caller changing the result does not affect other
        // views.
        return new int[] {
                R.drawable.face0, R.drawable.face1, R.drawable.face2, R.drawable.face3, R.drawable.face4, R.drawable.face5
        };
    }

    public static int[][] getHairResources() {
        // Five colour rows of nine styles each; every row must keep the same length so that one
        // type index works for all colours.
        return new int[][] {
                {R.drawable.hairblack0, R.drawable.hairblack1, R.drawable.hairblack2, R.drawable.hairblack3, R.drawable.hairblack4, R.drawable.hairblack5, R.drawable.hairblack6, R.drawable.hairblack7, R.drawable.hairblack8},

                {R.drawable.hairblonde0, R.drawable.hairblonde1, R.drawable.hairblonde2, R.drawable.hairblonde3, R.drawable.hairblonde4, R.drawable.hairblonde5, R.drawable.hairblonde6, R.drawable.hairblonde7, R.drawable.hairblonde8},

                {R.drawable.hairbrown0, R.drawable.hairbrown1, R.drawable.hairbrown2, R.drawable.hairbrown3, R.drawable.hairbrown4, R.drawable.hairbrown5, R.drawable.hairbrown6, R.drawable.hairbrown7, R.drawable.hairbrown8},

                {R.drawable.hairlightbrown0, R.drawable.hairlightbrown1, R.drawable.hairlightbrown2, R.drawable.hairlightbrown3, R.drawable.hairlightbrown4, R.drawable.hairlightbrown5, R.drawable.hairlightbrown6, R.drawable.hairlightbrown7, R.drawable.hairlightbrown8},

                {R.drawable.hairred0, R.drawable.hairred1, R.drawable.hairred2, R.drawable.hairred3, R.drawable.hairred4, R.drawable.hairred5, R.drawable.hairred6, R.drawable.hairred7, R.drawable.hairred8},
        };
    }

    public static int[] getEyesResources() {
        return new int[] {
                R.drawable.eyes0, R.drawable.eyes1, R.drawable.eyes2, R.drawable.eyes3, R.drawable.eyes4, R.drawable.eyes5
        };
    }

    /**
     * Five colour rows of two styles, in the same colour order as the hair rows.
     */
    public static int[][] getEyeBrowResources() {
        return new int[][] {
                {R.drawable.eyebrowblack0, R.drawable.eyebrowblack1},

                {R.drawable.eyebrowblonde0, R.drawable.eyebrowblonde1},

                {R.drawable.eyebrowbrown0, R.drawable.eyebrowbrown1},

                {R.drawable.eyebrowlightbrown0, R.drawable.eyebrowlightbrown1},

                {R.drawable.eyebrowred0, R.drawable.eyebrowred1},
        };
    }

    public static int[][] getFacialHairResources() {
        // Five colour rows of eight styles, in the same colour order as the hair rows.
        return new int[][] {
                {R.drawable.facialhairblack0, R.drawable.facialhairblack1, R.drawable.facialhairblack2, R.drawable.facialhairblack3, R.drawable.facialhairblack4, R.drawable.facialhairblack5, R.drawable.facialhairblack6, R.drawable.facialhairblack7},

                {R.drawable.facialhairblonde0, R.drawable.facialhairblonde1, R.drawable.facialhairblonde2, R.drawable.facialhairblonde3, R.drawable.facialhairblonde4, R.drawable.facialhairblonde5, R.drawable.facialhairblonde6, R.drawable.facialhairblonde7},

                {R.drawable.facialhairbrown0, R.drawable.facialhairbrown1, R.drawable.facialhairbrown2, R.drawable.facialhairbrown3, R.drawable.facialhairbrown4, R.drawable.facialhairbrown5, R.drawable.facialhairbrown6, R.drawable.facialhairbrown7},

                {R.drawable.facialhairlightbrown0, R.drawable.facialhairlightbrown1, R.drawable.facialhairlightbrown2, R.drawable.facialhairlightbrown3, R.drawable.facialhairlightbrown4, R.drawable.facialhairlightbrown5, R.drawable.facialhairlightbrown6, R.drawable.facialhairlightbrown7},

                {R.drawable.facialhairred0, R.drawable.facialhairred1, R.drawable.facialhairred2, R.drawable.facialhairred3, R.drawable.facialhairred4, R.drawable.facialhairred5, R.drawable.facialhairred6, R.drawable.facialhairred7},
        };
    }
}
