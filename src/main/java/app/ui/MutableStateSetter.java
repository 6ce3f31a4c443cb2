/*
 * Adapts a Compose MutableState to an AndroidX Consumer, writing each accepted value into the
 * state.
 */
package app.ui;

import androidx.compose.runtime.MutableState;
import androidx.core.util.Consumer;

public final class MutableStateSetter implements Consumer {
   public final MutableState state;

   public MutableStateSetter(MutableState state) {
      super();
      this.state = state;
   }

   @Override
   public final void accept(Object value) {
      this.state.setValue(value);
   }
}
