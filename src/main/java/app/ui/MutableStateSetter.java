package app.ui;

/**
 * Writes each accepted value straight into the wrapped state, with no filtering.
 */
public final class MutableStateSetter implements Consumer {
   public final MutableFlag state;

   public MutableStateSetter(MutableFlag state) {
      super();
      this.state = state;
   }

   @Override
   public final void accept(Object value) {
      this.state.setValue(value);
   }
}
