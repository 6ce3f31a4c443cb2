/*
 * Drives a view's transition alpha across an animation while suppressing layout on its parent. The
 * constructor suppresses parent layout at once. When the animation ends forward without having
 * been canceled, finalVisibility is passed to ViewUtils.applyTransitionAlpha and the parent is
 * invalidated. Layout is then released, even after a cancel. A reverse start applies 0 instead,
 * and transition pause and resume swap both the suppression and the applied value.
 * layoutSuppressed records the current state, so suppressLayout reaches ViewGroupUtils only on a
 * real change.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

public final class VisibilityAnimationListener
        extends AnimatorListenerAdapter
        implements TransitionListener {
    /**
     * Set by onAnimationCancel and never reset, so after a cancel finalVisibility is never applied
     * again by this listener.
     */
    public boolean canceled = false;
    public final int finalVisibility;
    public final boolean suppressLayoutOnInit;
    public final ViewGroup parent;
    public final View view;
    public boolean layoutSuppressed;

    public VisibilityAnimationListener(int finalVisibility, View view) {
        this.view = view;
        this.finalVisibility = finalVisibility;
        // The cast throws if the parent is not a ViewGroup; a null parent turns off layout
        // suppression and the invalidations.
        this.parent = (ViewGroup) view.getParent();
        // Always true here, so suppressLayout acts whenever the parent is present.
        suppressLayoutOnInit = true;
        suppressLayout(true);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        canceled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!canceled) {
            ViewUtils.applyTransitionAlpha(finalVisibility, view);
            if (parent != null) {
                parent.invalidate();
            }
        }
        // Runs even after a cancel, so the parent's layout is never left suppressed by a finished
        // animation.
        suppressLayout(false);
    }

    @Override
    public void onAnimationEnd(Animator animator, boolean isReverse) {
        // A reverse end does nothing: neither the alpha nor the layout suppression changes.
        if (!isReverse) {
            if (!canceled) {
                ViewUtils.applyTransitionAlpha(finalVisibility, view);
                if (parent != null) {
                    parent.invalidate();
                }
            }
            suppressLayout(false);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animator, boolean isReverse) {
        if (isReverse) {
            // Starting in reverse applies 0 rather than finalVisibility.
            ViewUtils.applyTransitionAlpha(0, view);
            if (parent != null) {
                parent.invalidate();
            }
        }
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
    }

    @Override
    public void onTransitionPause() {
        suppressLayout(false);
        if (!canceled) {
            ViewUtils.applyTransitionAlpha(finalVisibility, view);
        }
    }

    @Override
    public void onTransitionResume() {
        suppressLayout(true);
        if (!canceled) {
            ViewUtils.applyTransitionAlpha(0, view);
        }
    }

    @Override
    public void onTransitionStart(Transition transition) {
        // Detaches at start, so later callbacks from that transition do not reach this listener.
        transition.removeListener(this);
    }

    public void suppressLayout(boolean suppress) {
        // Example: two calls with true reach ViewGroupUtils once, and a later false releases the
        // suppression once.
        if (suppressLayoutOnInit && layoutSuppressed != suppress) {
            final ViewGroup parent1 = parent;
            if (parent1 == null) {
                // Returns without touching layoutSuppressed, so the recorded state stays unchanged
                // when there is no parent.
                return;
            }
            layoutSuppressed = suppress;
            ViewGroupUtils.suppressLayout(parent1, suppress);
        }
    }
}
