/*
 * Maps an IME action number to a response: a configured click action from keyboardActions, a focus
 * move through focusManager, or dismissing through dismissCallback. keyboardActions and
 * focusManager are assigned after construction and must be set before any action that reads them.
 */
package app.ui;

public final class ImeActionHandler {
    public OptionalPair keyboardActions;
    public final Dismissible dismissCallback;
    public FocusNavigator focusManager;

    public ImeActionHandler(Dismissible dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    /**
     * Returns keyboardActions or throws through Strings.throwUninitializedProperty; the throw null
     * after it still raises a NullPointerException if that call returns.
     */
    public final OptionalPair getKeyboardActions() {
        OptionalPair optionalPair = this.keyboardActions;
        if (optionalPair != null) {
            return optionalPair;
        }
        Strings.throwUninitializedProperty("keyboardActions");
        throw null;
    }

    /**
     * Returns true when an action was handled. Values 0 to 4 and unknown values return false, and
     * 2 to 4 first require keyboardActions to be set. Value 5 moves focus with argument 2. Value 6
     * runs second, or else moves focus with 1. Value 7 runs first, or else dismisses, and returns
     * false when dismissCallback is null.
     */
    public final boolean performImeAction(int i) {
        ClickAction clickAction;

        switch (i) {
            case 0:
            case 1:
                clickAction = null;
                break;
            case 2:
            case 3:
            case 4:
                getKeyboardActions();
                clickAction = null;
                break;
            case 5:
                getKeyboardActions();
                clickAction = null;
                break;
            case 6:
                clickAction = getKeyboardActions().second;
                break;
            case 7:
                clickAction = getKeyboardActions().first;
                break;
            default:
                CoroutineChecks.reportError("invalid ImeAction");
                return false;
        }
        if (clickAction != null) {
            clickAction.perform(this);
            return true;
        }
        if (i == 5) {
            FocusNavigator navigator = this.focusManager;
            if (navigator != null) {
                ((DefaultFocusNavigator) navigator).moveFocus(2, true);
                return true;
            }
            Strings.throwUninitializedProperty("focusManager");
            throw null;
        }
        if (i == 6) {
            FocusNavigator navigator2 = this.focusManager;
            if (navigator2 != null) {
                ((DefaultFocusNavigator) navigator2).moveFocus(1, true);
                return true;
            }
            Strings.throwUninitializedProperty("focusManager");
            throw null;
        }
        if (i != 7) {
            return false;
        }
        Dismissible dismissible = this.dismissCallback;
        if (dismissible != null) {
            ((DefaultDismissible) dismissible).dismiss();
            return true;
        }
        return false;
    }

}
