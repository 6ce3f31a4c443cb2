/*
 * Calls RuntimeSetup.ensureLoaded once, when this class is first initialized.
 */
package app.ui;

public final class CoroutineInitializer implements StartupHook {
   static {
      RuntimeSetup.ensureLoaded();
   }
}
