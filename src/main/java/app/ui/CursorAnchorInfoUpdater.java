/*
 * Builds a CursorAnchorInfo and sends it to the input method manager, describing where the
 * selection, the composing text and the visible text lines sit on screen. The caller fills in the
 * editor state, layout, offset mapping, clipping rectangle (cursorRect) and view bounds, and sets
 * the four include flags. sendCursorAnchorInfo does nothing unless the input method is active for
 * the view and all five of those fields are non-null. One builder, matrix and float array are
 * reused and reset on every send, and updatePending is cleared once an info has been sent.
 */
package app.ui;

import android.graphics.Matrix;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.CursorAnchorInfo;
import android.view.inputmethod.InputMethodManager;

public final class CursorAnchorInfoUpdater {
    public final InputMethodState host;
    public final ViewHost viewHost;
    public final Object lock;

    public EditorState editorState;
    public TextLayoutHolder layoutResult;
    public OffsetMapper offsetMapping;
    public BoundsRect cursorRect;
    public BoundsRect viewBounds;

    /**
     * These choose which optional parts a send adds: the insertion marker, the composing text with
     * its character boxes, the editor bounds (also needs API 33), and the visible line bounds
     * (also needs API 34).
     */
    public boolean includeInsertionMarkers;
    public boolean includeComposingText;
    public boolean includeTextBounds;
    public boolean includeCharacterBounds;

    public boolean isMonitoring;
    /**
     * Cleared at the end of each successful send.
     */
    public boolean updatePending;

    /**
     * Reused across sends and reset at the start of each one, so nothing from an earlier info is
     * carried over.
     */
    public final CursorAnchorInfo.Builder infoBuilder = new CursorAnchorInfo.Builder();
    /**
     * Scratch values for the local-to-screen transform, reset at the start of each send before it
     * is rebuilt.
     */
    public final float[] matrixValues = Matrix4Utils.create();
    public final Matrix matrix = new Matrix();

    public CursorAnchorInfoUpdater(InputMethodState systemInputBridge, ViewHost viewHost) {
        this.host = systemInputBridge;
        this.viewHost = viewHost;
        this.lock = new Object();
    }

    public final void sendCursorAnchorInfo() {
        ViewHost views = this.viewHost;
        InputMethodManager inputMethodManager = views.getInputMethodManager();
        View view = (View) views.view;
        // If the input method is inactive for this view or any input is missing, nothing is sent
        // and updatePending keeps its value.
        if (inputMethodManager.isActive(view) && this.editorState != null && this.offsetMapping != null && this.layoutResult != null && this.cursorRect != null && this.viewBounds != null) {
            float[] localToRootTransform = this.matrixValues;
            Matrix4Utils.reset(localToRootTransform);
            // The layout-to-screen transform is applied only when the coordinates exist and are
            // attached; otherwise the array keeps its reset value before the translation below.
            LayoutCoordinateTracker rootCoordinates = (LayoutCoordinateTracker) this.host.fieldState.coordinates.getValue();
            if (rootCoordinates != null) {
                if (!(rootCoordinates.isAttached())) {
                    rootCoordinates = null;
                }
                if (rootCoordinates != null) {
                    rootCoordinates.transformToScreen(localToRootTransform);
                }
            }
            BoundsRect rect = this.viewBounds;
            rect.getClass();
            float translateX = -rect.left;
            BoundsRect rect2 = this.viewBounds;
            rect2.getClass();
            // Translates by the negated top-left of viewBounds, so bounds with left 10 and top 40
            // add a translation of (-10, -40).
            Matrix4Utils.translate(localToRootTransform, translateX, -rect2.top);
            Matrix composeMatrix = this.matrix;
            // Copies the float array into the android Matrix that the builder accepts.
            FlowExecutor.setFrom(composeMatrix, localToRootTransform);
            EditorState editorState = this.editorState;
            editorState.getClass();
            long compositionSelection = editorState.selection;
            OffsetMapper offsetMapping = this.offsetMapping;
            offsetMapping.getClass();
            TextLayoutHolder textLayoutResult = this.layoutResult;
            textLayoutResult.getClass();
            ParagraphLayout paragraph = textLayoutResult.paragraph;
            BoundsRect cursorRect = this.cursorRect;
            cursorRect.getClass();
            float cursorBottom = cursorRect.bottom;
            float cursorTop = cursorRect.top;
            BoundsRect viewBounds = this.viewBounds;
            viewBounds.getClass();
            boolean includeInsertionMarkers = this.includeInsertionMarkers;
            boolean includeComposingText = this.includeComposingText;
            boolean includeTextBounds = this.includeTextBounds;
            boolean includeCharacterBounds = this.includeCharacterBounds;
            CursorAnchorInfo.Builder infoBuilder = this.infoBuilder;
            infoBuilder.reset();
            infoBuilder.setMatrix(composeMatrix);
            PackedRange compositionRange = editorState.composition;
            // -1 stands for no composition; it fails the compositionStart >= 0 test below, so no
            // composing text is added.
            int compositionStart = compositionRange != null ? PackedRange.start(compositionRange.packed) : -1;
            int compositionEnd = compositionRange != null ? PackedRange.end(compositionRange.packed) : -1;
            int selectionStart = PackedRange.start(compositionSelection);
            infoBuilder.setSelectionRange(selectionStart, PackedRange.end(compositionSelection));
            // flags: 1 = has a visible region, 2 = has an invisible region, 4 = right-to-left
            if (includeInsertionMarkers && selectionStart >= 0) {
                // Selection offsets refer to the original text, while layout queries need offsets
                // mapped through offsetMapping.
                int originalOffset = offsetMapping.toTransformed(selectionStart);
                BoundsRect cursorRect2 = textLayoutResult.getCursorRect(originalOffset);
                // Limits x to the range from 0 to the layout width, which is the high 32 bits of
                // the packed size; for example, a cursor at x = -3 is reported at 0.
                float cursorLeft = MathUtils.clampFloat(cursorRect2.left, 0.0f, (int) (textLayoutResult.size >> 32));
                boolean includeTop = RectUtils.containsPoint(cursorRect, cursorLeft, cursorRect2.top);
                boolean includeBottom = RectUtils.containsPoint(cursorRect, cursorLeft, cursorRect2.bottom);
                boolean isRtl = textLayoutResult.getDirection(originalOffset) == BidiDirection.Rtl;
                // The marker is visible if either end lies inside the clipping rectangle, and flag
                // 2 is added unless both ends are inside, so a half-clipped marker gets 1 | 2 = 3.
                boolean flag = includeTop || includeBottom;
                int visibilityFlags = flag ? 1 : 0;
                if (!includeTop || !includeBottom) {
                    visibilityFlags |= 2;
                }
                // The cursor bottom is passed as both the baseline and the bottom.
                infoBuilder.setInsertionMarkerLocation(cursorLeft, cursorRect2.top, cursorRect2.bottom, cursorRect2.bottom, (isRtl ? 4 : 0) | visibilityFlags);
            }
            // Only a non-empty composition adds composing text and per-character bounds.
            if (includeComposingText && compositionStart >= 0 && compositionStart < compositionEnd) {
                infoBuilder.setComposingText(compositionStart, editorState.text.chars.subSequence(compositionStart, compositionEnd));
                int textLayoutStart = offsetMapping.toTransformed(compositionStart);
                int textLayoutEnd = offsetMapping.toTransformed(compositionEnd);
                // Four floats per character in layout space (left, top, right, bottom); for
                // example, transformed offsets 5 to 8 need 12 floats.
                float[] arrayOfBoundingBoxes = new float[(textLayoutEnd - textLayoutStart) << 2];
                paragraph.fillBoundingBoxes(arrayOfBoundingBoxes, TextRangeUtils.packRange(textLayoutStart, textLayoutEnd));
                while (compositionStart < compositionEnd) {
                    // Each original offset is remapped on its own, and its box is found relative
                    // to textLayoutStart.
                    int layoutIndex = offsetMapping.toTransformed(compositionStart);
                    int startIndex = (layoutIndex - textLayoutStart) << 2;
                    float charLeft = arrayOfBoundingBoxes[startIndex];
                    float charTop = arrayOfBoundingBoxes[startIndex + 1];
                    float charRight = arrayOfBoundingBoxes[startIndex + 2];
                    float charBottom = arrayOfBoundingBoxes[startIndex + 3];
                    // A box that only overlaps the clipping rectangle still gets flag 1, and flag
                    // 2 is added unless both its top-left and bottom-right corners lie inside.
                    boolean isVisibleBasic = (cursorRect.left < charRight) & (charLeft < cursorRect.right) & (cursorTop < charBottom) & (charTop < cursorBottom);
                    boolean isFullyVisible = RectUtils.containsPoint(cursorRect, charLeft, charTop) && RectUtils.containsPoint(cursorRect, charRight, charBottom);
                    boolean isRtl = textLayoutResult.getDirection(layoutIndex) == BidiDirection.Rtl;
                    infoBuilder.addCharacterBounds(compositionStart, charLeft, charTop, charRight, charBottom, (isVisibleBasic ? 1 : 0) | (isFullyVisible ? 0 : 2) | (isRtl ? 4 : 0));
                    compositionStart++;
                }
            }
            boolean isSdkOkForPartialFlags = Build.VERSION.SDK_INT >= 33;
            if (isSdkOkForPartialFlags && includeTextBounds) {
                CursorBuilderHelper.setEditorBounds(infoBuilder, viewBounds);
            }
            boolean isSdkOkForVisibilityFlags = Build.VERSION.SDK_INT >= 34;
            if (isSdkOkForVisibilityFlags && includeCharacterBounds && !cursorRect.isEmpty()) {
                // Line indices are clamped to the range from 0 to lineCount - 1, with the upper
                // bound kept at 0 or more for an empty layout. Every line from the clip top to the
                // clip bottom is then added, both ends included.
                int lastPossibleLine = paragraph.lineCount - 1;
                if (lastPossibleLine < 0) {
                    lastPossibleLine = 0;
                }
                int topLine = MathUtils.clampInt(paragraph.getLineForVertical(cursorTop), 0, lastPossibleLine);
                int bottomLine = MathUtils.clampInt(paragraph.getLineForVertical(cursorBottom), 0, lastPossibleLine);
                if (topLine <= bottomLine) {
                    while (true) {
                        CursorAnchorHelper.addVisibleLineBounds(infoBuilder, textLayoutResult.getLineLeft(topLine), paragraph.getLineTop(topLine), textLayoutResult.getLineRight(topLine), paragraph.getLineBottom(topLine));
                        if (topLine == bottomLine) {
                            break;
                        }
                        topLine++;
                    }
                }
            }
            CursorAnchorInfo cursorAnchorInfo = infoBuilder.build();
            views.getInputMethodManager().updateCursorAnchorInfo(view, cursorAnchorInfo);
            // Cleared only on the path that actually sends.
            this.updatePending = false;
        }
    }
}
