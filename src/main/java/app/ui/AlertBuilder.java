/*
 * Collects dialog settings in an AlertParams through chained setters, then create() copies them
 * into a new AppAlertDialog's controller. Both constructors wrap the caller's context in a
 * ContextThemeWrapper with the resolved dialog theme, and the params keep that wrapped context, so
 * resource text and inflation use the dialog theme. Each create() call builds a separate dialog
 * from the params as they stand at that moment.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertController$RecycleListView;

public class AlertBuilder {
    public final AlertParams params;
    public final int themeResId;

    /**
     * Resolves theme id 0 first, so themeResId stores the resolved id; the delegated constructor
     * then resolves that id again for the wrapper.
     */
    public AlertBuilder(Context context) {
        this(context, AppAlertDialog.resolveDialogTheme(context, 0));
    }

    public AppAlertDialog create() {
        AppAlertDialog dialog = new AppAlertDialog(this.params.context, this.themeResId);
        DialogController controller = dialog.controller;
        View customTitle = this.params.customTitleView;
        // A custom title view wins: the title text and icon are then skipped, even if they were
        // set.
        if (customTitle != null) {
            controller.customTitleView = customTitle;
        } else {
            CharSequence title = this.params.title;
            if (title != null) {
                controller.title = title;
                TextView textView = controller.titleView;
                // The title is always kept on the controller; the text view is updated only if it
                // already exists.
                if (textView != null) {
                    textView.setText(title);
                }
            }
            Drawable icon = this.params.icon;
            if (icon != null) {
                controller.icon = icon;
                ImageView imageView = controller.iconView;
                if (imageView != null) {
                    // 0 is View.VISIBLE.
                    imageView.setVisibility(0);
                    controller.iconView.setImageDrawable(icon);
                }
            }
        }
        CharSequence positiveText = this.params.positiveButtonText;
        if (positiveText != null) {
            // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE; a button without
            // text is not added.
            controller.setButton(-1, positiveText, this.params.positiveButtonListener);
        }
        CharSequence negativeText = this.params.negativeButtonText;
        if (negativeText != null) {
            controller.setButton(-2, negativeText, this.params.negativeButtonListener);
        }
        if (this.params.adapter != null) {
            // The inflated list layout must be the appcompat recycle list view, or this cast
            // throws.
            AlertController$RecycleListView listView = (AlertController$RecycleListView) this.params.inflater.inflate(controller.listLayout, null);
            ListAdapter adapter = this.params.adapter;
            if (adapter == null) {
                adapter = new StableIdArrayAdapter(this.params.context, this.params.isSingleChoice ? controller.singleChoiceItemLayout : controller.listItemLayout, android.R.id.text1, null);
            }
            controller.adapter = adapter;
            controller.checkedItem = this.params.checkedItem;
            if (this.params.onClickListener != null) {
                // The item click handler gets the params and the controller, and it is attached
                // only when a click listener was set.
                listView.setOnItemClickListener(new ItemClickHandler(this.params, controller));
            }
            if (this.params.isSingleChoice) {
                // 1 is AbsListView.CHOICE_MODE_SINGLE.
                listView.setChoiceMode(1);
            }
            controller.listView = listView;
        }
        View customView = this.params.view;
        if (customView != null) {
            controller.view = customView;
            controller.viewSpacingSpecified = false;
        }
        // These four are reset on every create, so the dialog is always cancelable, cancels on an
        // outside touch, and has no cancel or dismiss listener.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(null);
        dialog.setOnDismissListener(null);
        DialogKeyListener keyListener = this.params.onKeyListener;
        if (keyListener != null) {
            dialog.setOnKeyListener(keyListener);
        }
        return dialog;
    }

    public Context getContext() {
        return this.params.context;
    }

    public AlertBuilder setNegativeButton(int i, DialogInterface.OnClickListener onClickListener) {
        AlertParams alertParams = this.params;
        // The resource text is read at once through the themed context and stored as a
        // CharSequence.
        alertParams.negativeButtonText = alertParams.context.getText(i);
        alertParams.negativeButtonListener = onClickListener;
        return this;
    }

    public AlertBuilder setPositiveButton(int i, DialogInterface.OnClickListener onClickListener) {
        AlertParams alertParams = this.params;
        alertParams.positiveButtonText = alertParams.context.getText(i);
        alertParams.positiveButtonListener = onClickListener;
        return this;
    }

    public AlertBuilder setTitle(CharSequence charSequence) {
        this.params.title = charSequence;
        return this;
    }

    public AlertBuilder setView(View view) {
        this.params.view = view;
        return this;
    }

    public AlertBuilder(Context context, int i) {
        // themeResId keeps i as passed, while only the wrapper gets the resolved theme; create()
        // hands that stored value to the dialog.
        this.params = new AlertParams(new ContextThemeWrapper(context, AppAlertDialog.resolveDialogTheme(context, i)));
        this.themeResId = i;
    }
}
