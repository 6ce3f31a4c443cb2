/*
 * Base for constraint helpers that can push their own visibility and elevation onto the views they
 * reference in a parent ConstraintLayout. Two styled-attribute flags read in readAttributes switch
 * this on. onAttachedToWindow applies them to each referenced child, while visibility or elevation
 * changes and beforeLayout go through applyFeatures. Subclasses supply updateConstraints.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class VisibilityConstraintHelper extends HelperView {
    /**
     * Set when styled attribute index 6 is present; the shown code never clears it.
     */
    public boolean applyVisibility;
    /**
     * Set when styled attribute index 22 is present.
     */
    public boolean applyElevation;

    public VisibilityConstraintHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void beforeLayout(ConstraintLayout constraintLayout) {
        applyFeatures(constraintLayout);
    }

    /**
     * Only attributes that are actually present are counted, through getIndexCount and getIndex.
     * The TypedArray is recycled after the loop and is not read afterwards.
     */
    @Override
    public final void readAttributes(AttributeSet attrs) {
        super.readAttributes(attrs);
        if (attrs != null) {
            TypedArray obtainStyledAttributes =
                    getContext().obtainStyledAttributes(attrs, StyleableAttrs.layout);
            int indexCount = obtainStyledAttributes.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                int index = obtainStyledAttributes.getIndex(i);
                if (index == 6) {
                    this.applyVisibility = true;
                } else if (index == 22) {
                    this.applyElevation = true;
                }
            }
            obtainStyledAttributes.recycle();
        }
    }

    public abstract void updateConstraints(LayoutWidget widget, int widthSpec, int heightSpec);
    /**
     * Walks the first count entries of ids and skips any id with no child view. Visibility is
     * copied as is, while a positive elevation is added on top of the child's current
     * translationZ; a translationZ of 2 with elevation 4 gives 6.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.applyVisibility || this.applyElevation) {
            ViewParent parent = getParent();
            if (parent instanceof ConstraintLayout) {
                ConstraintLayout constraintLayout = (ConstraintLayout) parent;
                int visibility = getVisibility();
                float elevation = getElevation();
                for (int i = 0; i < this.count; i++) {
                    View view = (View) constraintLayout.mChildrenByIds.get(this.ids[i]);
                    if (view != null) {
                        if (this.applyVisibility) {
                            view.setVisibility(visibility);
                        }
                        if (this.applyElevation && elevation > 0.0f) {
                            view.setTranslationZ(view.getTranslationZ() + elevation);
                        }
                    }
                }
            }
        }
    }

    /**
     * After the super call, features are applied again when the parent is a ConstraintLayout;
     * otherwise only this view's own elevation changes.
     */
    @Override
    public void setElevation(float f) {
        super.setElevation(f);
        ViewParent parent = getParent();
        if (parent != null && (parent instanceof ConstraintLayout)) {
            applyFeatures((ConstraintLayout) parent);
        }
    }

    /**
     * Applies features again in the same way as setElevation, this time after a visibility change.
     */
    @Override
    public void setVisibility(int i) {
        super.setVisibility(i);
        ViewParent parent = getParent();
        if (parent != null && (parent instanceof ConstraintLayout)) {
            applyFeatures((ConstraintLayout) parent);
        }
    }
}
