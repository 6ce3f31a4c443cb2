/*
 * Dispatches one-argument callbacks onto a text field controller, with the kind byte fixed at
 * construction choosing the action: store a progress state in the layout holder, apply an edited
 * editor state, look up an emoji value in the dictionary, or set the focus flag. Every kind except
 * 3 returns the shared unit result.
 */
package app.ui;

public final class CallbackHandler implements Condition {
    public final byte kind;
    public final TextFieldController viewModel;

    public CallbackHandler(TextFieldController viewModel, byte kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        byte kind = this.kind;
        UnitResult unit = UnitResult.INSTANCE;
        TextFieldController viewModel = this.viewModel;
        switch (kind) {
            case 0:
                {
                    PortraitBottomCardProgressState portraitBottomCardProgressState = (PortraitBottomCardProgressState) obj;
                    LayoutResultHolder holder = viewModel.layoutHolder();
                    // With no layout holder the progress state is dropped, not kept for later.
                    if (holder != null) {
                        holder.layoutState = portraitBottomCardProgressState;
                    }
                    return unit;
                }
            case 1:
                {
                    MutableValue selectionShown = viewModel.selectionShown;
                    EditorState editorState = (EditorState) obj;
                    String str = editorState.content.text;
                    TextContent current = viewModel.currentText;
                    // Text changed: reset handles and hide the visible toolbar state.
                    if (!CommonUtils.areEqual(str, current != null ? current.text : null)) {
                        HandleState none = HandleState.None;
                        viewModel.handleState.setValue(none);
                        // Only one flag is cleared: a shown selection is hidden and the cursor
                        // flag is left as it is; otherwise the cursor is hidden.
                        if ((Boolean) selectionShown.getValue()) {
                            selectionShown.setValue(Boolean.FALSE);
                        } else {
                            viewModel.cursorShown.setValue(Boolean.FALSE);
                        }
                    }
                    // Both ranges collapse to ZERO on every edit, even when the text is unchanged,
                    // and only then is the new state passed to onValueChange.
                    long zero = TextRanges.ZERO;
                    viewModel.setSelectionRange(zero);
                    viewModel.setCompositionRange(zero);
                    viewModel.onValueChange.invoke(editorState);
                    ScopeHandle scope = viewModel.scope;
                    ScopeOwner owner = scope.owner;
                    // A scope without an owner is skipped; otherwise the owner invalidates it
                    // after the new state has been delivered.
                    if (owner != null) {
                        owner.invalidate(scope, null);
                    }
                    return unit;
                }
            case 2:
                {
                    TextEmoji textEmoji = (TextEmoji) obj;
                    // Kind 2 runs the lookup only for its effect and drops the result that kind 3
                    // returns.
                    viewModel.dictionary.lookup(textEmoji.value);
                    return unit;
                }
            case 3:
                {
                    TextEmoji textEmoji = (TextEmoji) obj;
                    return viewModel.dictionary.lookup(textEmoji.value);
                }
            default:
                {
                    Boolean flag = (Boolean) obj;
                    // Unboxing makes a null argument fail before the focus flag is written.
                    flag.booleanValue();
                    viewModel.focusFlag.setValue(flag);
                    return unit;
                }
        }
    }
}
