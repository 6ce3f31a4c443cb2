/*
 * Insertion-ordered map from keys to ONNX tensors that is also Closeable, so a single
 * try-with-resources block can release every tensor it holds. Each public lookup or view override
 * forwards to a typed helper that calls the LinkedHashMap implementation, casting between the
 * generic and OnnxTensorLike views. to() lets callers build the map inline.
 */
package com.renronor.vad.silero.utils;

import ai.onnxruntime.OnnxTensorLike;

import java.io.Closeable;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class TensorMap<K, V extends OnnxTensorLike> extends LinkedHashMap<K, V> implements Closeable {
    @Override
    public void close() {
        // Closing releases each tensor but leaves the entries in the map, so later reads see
        // closed tensors.
        for (V tensor : values()) {
            tensor.close();
        }
    }

    @Override
    public final boolean containsValue(Object value) {
        // A non-tensor argument returns false without searching the values.
        if (value instanceof OnnxTensorLike) {
            return containsValue((OnnxTensorLike) value);
        }
        return false;
    }

    @Override
    public final Set<Map.Entry<K, V>> entrySet() {
        return (Set) getEntries();
    }

    @Override
    public final boolean remove(Object key, Object value) {
        if (value instanceof OnnxTensorLike) {
            return remove(key, (OnnxTensorLike) value);
        }
        return false;
    }

    @Override
    public final int size() {
        return getSize();
    }

    /**
     * Unlike put, this returns the value just stored rather than the previous mapping.
     */
    public final V to(K key, V value) {
        put(key, value);
        return value;
    }

    @Override
    public final Collection<V> values() {
        return (Collection) getValues();
    }

    public boolean containsValue(OnnxTensorLike onnxTensorLike) {
        return super.containsValue(onnxTensorLike);
    }

    public boolean remove(Object key, OnnxTensorLike onnxTensorLike) {
        return super.remove(key, onnxTensorLike);
    }

    public Set<Map.Entry<Object, OnnxTensorLike>> getEntries() {
        return (Set) super.entrySet();
    }

    public Set<Object> getKeys() {
        return (Set) super.keySet();
    }

    public int getSize() {
        return super.size();
    }

    public Collection<OnnxTensorLike> getValues() {
        return (Collection) super.values();
    }

    @Override
    public final Set<K> keySet() {
        return (Set) getKeys();
    }
}
