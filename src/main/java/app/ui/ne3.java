package app.ui;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * kotlinx-serialization's PluginGeneratedSerialDescriptor (a generated serializer's descriptor)
 * under the minified name the sources make it by; g adds an element (its name, whether it is
 * optional).
 */
public class ne3 extends PluginGeneratedSerialDescriptor implements SentenceJoins.Descriptor {
    public ne3(String serialName, GeneratedSerializer<?> serializer, int elementsCount) {
        super(serialName, serializer, elementsCount);
    }

    public final void g(String name, boolean optional) {
        addElement(name, optional);
    }
}
