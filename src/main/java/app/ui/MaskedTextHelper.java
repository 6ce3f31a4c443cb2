/*
 * Keeps a ProcessingInputFilter in a TextView's filter list and a ProcessingTransformation around
 * its transformation method while transformEnabled is true, and takes them out when it is false.
 * setEnabled stores the flag first and then applies both, since updateTransformation and
 * getFilters read it.
 */
package app.ui;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

public final class MaskedTextHelper extends ContentLayout {
    public final ProcessingInputFilter filterHelper;
    public final TextView textView;
    public boolean transformEnabled;

    public MaskedTextHelper(TextView textView) {
        this.textView = textView;
        this.transformEnabled = true;
        this.filterHelper = new ProcessingInputFilter(textView);
    }

    @Override // app.ui.ContentLayout
    public final void setAllCaps(boolean allCaps) {
        // Only true reapplies the transformation; false leaves it as it is.
        if (allCaps) {
            updateTransformation();
        }
    }

    @Override // app.ui.ContentLayout
    public final void setEnabled(boolean enabled) {
        this.transformEnabled = enabled;
        updateTransformation();
        TextView textView = this.textView;
        textView.setFilters(getFilters(textView.getFilters()));
    }

    @Override // app.ui.ContentLayout
    public final InputFilter[] getFilters(InputFilter[] inputFilterArr) {
        ProcessingInputFilter filter;
        // Disabled: removes every ProcessingInputFilter, not only this helper's, and keeps the
        // others in order; for example, [A, P, B] becomes [A, B].
        if (!this.transformEnabled) {
            SparseArray sparseArray = new SparseArray(1);
            for (int i = 0; i < inputFilterArr.length; i++) {
                InputFilter inputFilter = inputFilterArr[i];
                if (inputFilter instanceof ProcessingInputFilter) {
                    sparseArray.put(i, inputFilter);
                }
            }
            // With nothing to remove, the same array is returned, not a copy.
            if (sparseArray.size() == 0) {
                return inputFilterArr;
            }
            int length = inputFilterArr.length;
            InputFilter[] inputFilterArr2 = new InputFilter[inputFilterArr.length - sparseArray.size()];
            int i2 = 0;
            for (int i3 = 0; i3 < length; i3++) {
                if (sparseArray.indexOfKey(i3) < 0) {
                    inputFilterArr2[i2] = inputFilterArr[i3];
                    i2++;
                }
            }
            return inputFilterArr2;
        }
        // Enabled: the helper's own filter is looked for by identity and appended once, so [A, B]
        // becomes [A, B, filter] and a second call returns the array unchanged. Another
        // ProcessingInputFilter instance does not count as present.
        int length2 = inputFilterArr.length;
        int i4 = 0;
        while (true) {
            filter = this.filterHelper;
            if (i4 >= length2) {
                InputFilter[] inputFilterArr3 = new InputFilter[inputFilterArr.length + 1];
                System.arraycopy(inputFilterArr, 0, inputFilterArr3, 0, length2);
                inputFilterArr3[length2] = filter;
                return inputFilterArr3;
            }
            if (inputFilterArr[i4] == filter) {
                return inputFilterArr;
            }
            i4++;
        }
    }

    public final void updateTransformation() {
        TextView textView = this.textView;
        TransformationMethod transformationMethod = textView.getTransformationMethod();
        if (this.transformEnabled) {
            // Password transformations and ones already wrapped are left alone, so wrapping never
            // nests.
            if (!(transformationMethod instanceof ProcessingTransformation) && !(transformationMethod instanceof PasswordTransformationMethod)) {
                transformationMethod = new ProcessingTransformation(transformationMethod);
            }
        } else if (transformationMethod instanceof ProcessingTransformation) {
            // Disabling unwraps one level, back to the method that was wrapped.
            transformationMethod = ((ProcessingTransformation) transformationMethod).original;
        }
        textView.setTransformationMethod(transformationMethod);
    }
}
