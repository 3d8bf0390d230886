/*
 * Gives a LinearLayout a rounded background built in code. XML attributes or setter calls fill the
 * color, corner, stroke and selection fields. Each rebuild creates a new StateListDrawable with an
 * optional pressed entry and a catch-all normal entry, then installs it as the background. The
 * helpers read shared fields such as stroke color, width and the selection flag alongside their
 * arguments, so fields must be set before a rebuild for it to use them. Every public setter
 * redraws the whole background rather than patching the old one.
 */
package com.bralelor.android.ui.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bralelor.android.R;

public class RoundLinearLayout extends LinearLayout {
    /**
     * Last background built by init or setNormalSolidColor; setStroke and setSelected install
     * their own drawable without storing it here.
     */
    private StateListDrawable selector = null;
    /**
     * Fill colors default to 0 when the attribute is absent; a pressedSolid of 0 means no pressed
     * entry is added.
     */
    private int normalSolid ;
    private int pressedSolid;
    /**
     * Corner radii in pixels; getDimensionPixelSize turns the XML dimension into a whole pixel
     * count.
     */
    private int leftTopRadius = 0;
    private int leftBottomRadius = 0;
    private int rightBottomRadius = 0;
    private int rightTopRadius = 0;
    /**
     * The stroke is drawn only when strokeColor is nonzero, even while selected, when
     * strokeActiveColor supplies the actual color.
     */
    private int strokeColor;
    private int strokeActiveColor;
    private int strokeWidth = 0;
    /**
     * The class's own selection flag, read by setStrokeWidthWithColor and returned by isSelected.
     */
    private boolean isSelected = false;

    /**
     * Without attributes init does nothing, so there is no rounded background until a setter is
     * called.
     */
    public RoundLinearLayout(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public RoundLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Reads every styled attribute, with defStyle and bgStyle as fallbacks, then builds the
     * background. The TypedArray is recycled right after the reads because it must not be used
     * afterward.
     */
    private void init(Context context, @Nullable AttributeSet attrs, int defStyle, int bgStyle) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.RoundLinearLayout, defStyle, bgStyle);
            normalSolid = typedArray.getColor(R.styleable.RoundLinearLayout_normalSolid, 0);
            pressedSolid = typedArray.getColor(R.styleable.RoundLinearLayout_pressedSolid, 0);
            leftTopRadius = typedArray.getDimensionPixelSize(R.styleable.RoundLinearLayout_leftTopRadius, 0);
            leftBottomRadius = typedArray.getDimensionPixelSize(R.styleable.RoundLinearLayout_leftBottomRadius, 0);
            rightTopRadius = typedArray.getDimensionPixelSize(R.styleable.RoundLinearLayout_rightTopRadius, 0);
            rightBottomRadius = typedArray.getDimensionPixelSize(R.styleable.RoundLinearLayout_rightBottomRadius, 0);
            strokeColor = typedArray.getColor(R.styleable.RoundLinearLayout_strokeNormalColor, 0);
            strokeActiveColor = typedArray.getColor(R.styleable.RoundLinearLayout_strokeActiveColor, 0);
            strokeWidth = typedArray.getDimensionPixelSize(R.styleable.RoundLinearLayout_strokeThickness, 0);
            isSelected = typedArray.getBoolean(R.styleable.RoundLinearLayout_isSelected, false);
            typedArray.recycle();
            selector = new StateListDrawable();

            // The pressed entry must be added before the empty-state entry. StateListDrawable uses
            // the first entry that matches, and an empty state set matches every state, so
            // swapping these calls would hide the pressed color.
            setPressedState(selector, leftTopRadius, leftBottomRadius, rightBottomRadius, rightTopRadius, pressedSolid);

            setNormalState(selector, leftTopRadius, leftBottomRadius, rightBottomRadius, rightTopRadius, normalSolid);

            setBackground(selector);
        }
    }

    /**
     * Fills the radii as x,y pairs clockwise from top-left, the order setCornerRadii expects. With
     * leftTop 8 and the others 0, the array is {8,8,0,0,0,0,0,0}, which rounds only the top-left
     * corner.
     */
    private void setRadius(GradientDrawable gradientDrawable, int leftTopRadius, int leftBottomRadius, int rightBottomRadius, int rightTopRadius) {
        float[] radii = new float[8];
        radii[0] = radii[1] = leftTopRadius;
        radii[2] = radii[3] = rightTopRadius;
        radii[4] = radii[5] = rightBottomRadius;
        radii[6] = radii[7] = leftBottomRadius;
        gradientDrawable.setCornerRadii(radii);
    }

    /**
     * Builds the fallback shape with fill, corners and the current stroke, wraps it in a one-layer
     * LayerDrawable, and registers it for the empty state set.
     */
    private void setNormalState(StateListDrawable selector, int leftTopRadius, int leftBottomRadius, int rightBottomRadius, int rightTopRadius, int normalSolid) {
        GradientDrawable shape_normal = new GradientDrawable();
        shape_normal.setColor(normalSolid);
        setRadius(shape_normal, leftTopRadius, leftBottomRadius, rightBottomRadius, rightTopRadius);

        setStrokeWidthWithColor(shape_normal, strokeColor, strokeActiveColor);

        Drawable[] arr_normal = new Drawable[1];
        arr_normal[0] = shape_normal;
        LayerDrawable layer_normal = new LayerDrawable(arr_normal);
        selector.addState(new int[]{}, layer_normal);
    }

    /**
     * Adds a pressed entry only when pressedSolid is nonzero, so the view keeps its normal look
     * while pressed. The pressed shape gets no stroke.
     */
    private void setPressedState(StateListDrawable selector, int leftTopRadius, int leftBottomRadius, int rightBottomRadius, int rightTopRadius, int pressedSolid) {
        GradientDrawable shape_pressed = new GradientDrawable();

        if (pressedSolid != 0) {
            shape_pressed.setColor(pressedSolid);
            setRadius(shape_pressed, leftTopRadius, leftBottomRadius, rightBottomRadius, rightTopRadius);
            Drawable[] arr_pressed = new Drawable[1];
            arr_pressed[0] = shape_pressed;
            LayerDrawable layer_pressed = new LayerDrawable(arr_pressed);
            selector.addState(new int[]{android.R.attr.state_pressed}, layer_pressed);
        }
    }

    /**
     * Selected views use strokeActiveColor and others use strokeColor. Both branches test
     * strokeColor, so when strokeColor is 0 no stroke is set at all.
     */
    private void setStrokeWidthWithColor(GradientDrawable gradientDrawable, int strokeColor, int strokeActiveColor) {
        if (isSelected) {
            if (strokeColor != 0) {
                gradientDrawable.setStroke(strokeWidth, strokeActiveColor);
            }
        } else {
            if (strokeColor != 0) {
                gradientDrawable.setStroke(strokeWidth, strokeColor);
            }
        }
    }

    /**
     * The public radius order (leftTop, leftBottom, rightTop, rightBottom) differs from the
     * helpers' order (leftTop, leftBottom, rightBottom, rightTop); values are forwarded by name,
     * so each corner still lands correctly. All values are stored so later rebuilds keep them.
     */
    public void setNormalSolidColor(int leftTopRadius, int leftBottomRadius, int rightTopRadius, int rightBottomRadius, int normalSolid, int pressedSolid, int strokeWidth, int strokeColor) {
        this.normalSolid = normalSolid;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
        this.leftTopRadius = leftTopRadius;
        this.leftBottomRadius = leftBottomRadius;
        this.rightTopRadius = rightTopRadius;
        this.rightBottomRadius = rightBottomRadius;
        this.pressedSolid = pressedSolid;
        selector = new StateListDrawable();

        setPressedState(selector, leftTopRadius, leftBottomRadius, rightBottomRadius, rightTopRadius, pressedSolid);

        setNormalState(selector, leftTopRadius, leftBottomRadius, rightBottomRadius, rightTopRadius, normalSolid);

        setBackground(selector);
    }

    /**
     * Keeps the current corner radii and replaces only the fill, pressed fill and stroke.
     */
    public void setNormalSolidColor(int normalSolid, int pressedSolid, int strokeWidth, int strokeColor) {
        this.normalSolid = normalSolid;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
        this.pressedSolid = pressedSolid;
        selector = new StateListDrawable();
        setPressedState(selector, leftTopRadius, leftBottomRadius, rightBottomRadius, rightTopRadius, pressedSolid);
        setNormalState(selector, leftTopRadius, leftBottomRadius, rightBottomRadius, rightTopRadius, normalSolid);
        setBackground(selector);
    }

    /**
     * Keeps the fills and radii; the new stroke shows in the normal shape only.
     */
    public void setStroke(int strokeColor, int strokeWidth) {
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
        StateListDrawable drawable = new StateListDrawable();
        setPressedState(drawable, leftTopRadius, leftBottomRadius, rightBottomRadius, rightTopRadius, pressedSolid);
        setNormalState(drawable, leftTopRadius, leftBottomRadius, rightBottomRadius, rightTopRadius, normalSolid);
        setBackground(drawable);
    }

    /**
     * Only the normal fill changes; the stored pressed color is reused.
     */
    public void setNormalSolidColor(int normalSolid) {
        this.normalSolid = normalSolid;
        selector = new StateListDrawable();

        setPressedState(selector, leftTopRadius, leftBottomRadius, rightBottomRadius, rightTopRadius, pressedSolid);

        setNormalState(selector, leftTopRadius, leftBottomRadius, rightBottomRadius, rightTopRadius, normalSolid);

        setBackground(selector);
    }

    // The pressed color given here is applied once and not stored.
    public void setNormalSolidColor(int normalSolid, int pressedSolid) {
        this.normalSolid = normalSolid;
        selector = new StateListDrawable();

        // Because the argument is passed rather than a field, a later rebuild such as setSelected
        // falls back to the stored pressed color.
        setPressedState(selector, leftTopRadius, leftBottomRadius, rightBottomRadius, rightTopRadius, pressedSolid);

        setNormalState(selector, leftTopRadius, leftBottomRadius, rightBottomRadius, rightTopRadius, normalSolid);

        setBackground(selector);
    }

    @Override
    public boolean isSelected() {
        // Returns this class's flag, which init can set from XML and setSelected keeps in step
        // with the View state.
        return isSelected;
    }

    @Override
    public void setSelected(boolean isSelected) {
        // The field is set before the rebuild so that setStrokeWidthWithColor picks the matching
        // color. For example, selecting a view whose strokeColor is nonzero switches its outline
        // to strokeActiveColor.
        this.isSelected = isSelected;
        super.setSelected(isSelected);
        StateListDrawable drawable = new StateListDrawable();

        setPressedState(drawable, leftTopRadius, leftBottomRadius, rightBottomRadius, rightTopRadius, pressedSolid);

        setNormalState(drawable, leftTopRadius, leftBottomRadius, rightBottomRadius, rightTopRadius, normalSolid);

        setBackground(drawable);
    }
}
