/*
 * Node of a vector drawable tree that holds a transform and child nodes. The copy constructor
 * deep-copies a group, recursing into child groups and copying full and clip paths, and records
 * each named group and path in the given TargetMap. State queries go to every child. Each
 * transform setter rebuilds localMatrix only when its value changes. The matrix moves the pivot to
 * the origin, scales, rotates, then translates by translate plus pivot.
 */
package app.ui;

import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.ArrayList;

public final class VectorGroup extends VectorNode {
    public final Matrix tempMatrix = new Matrix();
    /**
     * Children are kept in insertion order, and the copy constructor keeps that order.
     */
    public final ArrayList<VectorNode> children = new ArrayList<>();
    public float rotation = 0.0f;
    public float pivotX = 0.0f;
    public float pivotY = 0.0f;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public float translateX = 0.0f;
    public float translateY = 0.0f;
    /**
     * Rebuilt from the transform fields by updateLocalMatrix; the copy constructor copies it
     * directly instead.
     */
    public final Matrix localMatrix = new Matrix();
    /**
     * A null name means the group is not added to the target map when copied.
     */
    public String groupName = null;

    public VectorGroup(VectorGroup vectorGroup, TargetMap targets) {
        this.rotation = vectorGroup.rotation;
        this.pivotX = vectorGroup.pivotX;
        this.pivotY = vectorGroup.pivotY;
        this.scaleX = vectorGroup.scaleX;
        this.scaleY = vectorGroup.scaleY;
        this.translateX = vectorGroup.translateX;
        this.translateY = vectorGroup.translateY;
        this.groupName = vectorGroup.groupName;
        // The group is registered before its children are copied, with the same map used for the
        // whole subtree.
        if (this.groupName != null) {
            targets.put(this.groupName, this);
        }
        // The matrix is copied as stored rather than rebuilt, so the copy keeps exactly the
        // source's matrix.
        this.localMatrix.set(vectorGroup.localMatrix);
        ArrayList<VectorNode> arrayList = vectorGroup.children;
        // Deep-copies every child; named paths are registered in targets.
        for (int i = 0; i < arrayList.size(); i++) {
            VectorNode vectorNode = arrayList.get(i);
            if (vectorNode instanceof VectorGroup) {
                // Child groups are copied by recursion, with each nested group registering its own
                // names in the shared map.
                this.children.add(new VectorGroup((VectorGroup) vectorNode, targets));
            } else {
                VectorPath path;
                if (vectorNode instanceof FullVectorPath) {
                    FullVectorPath source = (FullVectorPath) vectorNode;
                    FullVectorPath copy = new FullVectorPath(source);
                    path = copy;
                    // These defaults are overwritten by the source's values just below, so the
                    // copy ends with the source's stroke, fill and trim settings.
                    copy.strokeWidth = 0.0f;
                    copy.strokeAlpha = 1.0f;
                    copy.fillAlpha = 1.0f;
                    copy.trimPathStart = 0.0f;
                    copy.trimPathEnd = 1.0f;
                    copy.trimPathOffset = 0.0f;
                    copy.strokeLineCap = Paint.Cap.BUTT;
                    copy.strokeLineJoin = Paint.Join.MITER;
                    copy.strokeMiterLimit = 4.0f;
                    copy.strokeColor = source.strokeColor;
                    copy.strokeWidth = source.strokeWidth;
                    copy.strokeAlpha = source.strokeAlpha;
                    copy.fillColor = source.fillColor;
                    // fillRule is set through path, which is the same object as copy.
                    path.fillRule = source.fillRule;
                    copy.fillAlpha = source.fillAlpha;
                    copy.trimPathStart = source.trimPathStart;
                    copy.trimPathEnd = source.trimPathEnd;
                    copy.trimPathOffset = source.trimPathOffset;
                    copy.strokeLineCap = source.strokeLineCap;
                    copy.strokeLineJoin = source.strokeLineJoin;
                    copy.strokeMiterLimit = source.strokeMiterLimit;
                } else {
                    // Only groups, full paths and clip paths are accepted; any other node type
                    // goes to Failures.illegalState.
                    if (!(vectorNode instanceof ClipVectorPath)) {
                        Failures.illegalState("Unknown object in the tree!");
                        throw null;
                    }
                    path = new ClipVectorPath((ClipVectorPath) vectorNode);
                }
                this.children.add(path);
                // Named paths are registered after being added to the children.
                if (path.pathName != null) {
                    targets.put(path.pathName, path);
                }
            }
        }
    }

    /**
     * A new group starts with the default transform values, and localMatrix stays a new Matrix
     * until a setter changes a value.
     */
    public VectorGroup() {
    }

    /**
     * An empty group reports false.
     */
    @Override // app.ui.VectorNode
    public final boolean isStateful() {
        for (int i = 0; i < this.children.size(); i++) {
            if (this.children.get(i).isStateful()) {
                return true;
            }
        }
        return false;
    }

    @Override // app.ui.VectorNode
    public final boolean setState(int[] iArr) {
        boolean zState = false;
        for (int i = 0; i < this.children.size(); i++) {
            // Using |= instead of returning early means every child receives the state. For
            // example, children answering false, true, false give true, and all three are updated.
            zState |= this.children.get(i).setState(iArr);
        }
        return zState;
    }

    public final void updateLocalMatrix() {
        this.localMatrix.reset();
        // Example: pivot (10,10), scale 2 and no rotation or translation map the point (11,10) to
        // (1,0), then (2,0), then (12,10), while the pivot itself stays at (10,10).
        this.localMatrix.postTranslate(-this.pivotX, -this.pivotY);
        this.localMatrix.postScale(this.scaleX, this.scaleY);
        // The rotation is about the origin because the pivot has already been moved there.
        this.localMatrix.postRotate(this.rotation, 0.0f, 0.0f);
        this.localMatrix.postTranslate(this.translateX + this.pivotX, this.translateY + this.pivotY);
    }

    public String getGroupName() {
        return this.groupName;
    }

    public Matrix getLocalMatrix() {
        return this.localMatrix;
    }

    public float getPivotX() {
        return this.pivotX;
    }

    public float getPivotY() {
        return this.pivotY;
    }

    public float getRotation() {
        return this.rotation;
    }

    public float getScaleX() {
        return this.scaleX;
    }

    public float getScaleY() {
        return this.scaleY;
    }

    public float getTranslateX() {
        return this.translateX;
    }

    public float getTranslateY() {
        return this.translateY;
    }

    public void setPivotX(float f) {
        // Setting an equal value skips the rebuild. A NaN never compares equal, so it rebuilds
        // every time.
        if (f != this.pivotX) {
            this.pivotX = f;
            updateLocalMatrix();
        }
    }

    public void setPivotY(float f) {
        if (f != this.pivotY) {
            this.pivotY = f;
            updateLocalMatrix();
        }
    }

    public void setRotation(float f) {
        if (f != this.rotation) {
            this.rotation = f;
            updateLocalMatrix();
        }
    }

    public void setScaleX(float f) {
        if (f != this.scaleX) {
            this.scaleX = f;
            updateLocalMatrix();
        }
    }

    public void setScaleY(float f) {
        if (f != this.scaleY) {
            this.scaleY = f;
            updateLocalMatrix();
        }
    }

    public void setTranslateX(float f) {
        if (f != this.translateX) {
            this.translateX = f;
            updateLocalMatrix();
        }
    }

    public void setTranslateY(float f) {
        if (f != this.translateY) {
            this.translateY = f;
            updateLocalMatrix();
        }
    }
}
