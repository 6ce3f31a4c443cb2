/*
 * Runs one of two actions on a Host, chosen by kind: 0 refreshes the options menu, and any other
 * kind runs HostActions.execute on it.
 */
package app.ui;

public final class HostRunnable implements Runnable {
   public final Host host;
   public final byte kind;

   public HostRunnable(Host host, byte kind) {
      this.kind = kind;
      this.host = host;
   }

   @Override
   public final void run() {
      byte kind = this.kind;
      Host host = this.host;
      switch(kind) {
      case 0:
         host.invalidateOptionsMenu();
         return;
      default:
         try {
            HostActions.execute(host);
         } catch (IllegalStateException e) {
            // Only this exact message, raised after the instance state has been saved, is
            // swallowed. Any other IllegalStateException is rethrown.
            if(!Strings.areEqual(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
               throw e;
            }
         } catch (NullPointerException e) {
            // Likewise, only a NullPointerException with this exact null-handler message is
            // ignored.
            if(!Strings.areEqual(e.getMessage(), "Attempt to invoke virtual method \'android.os.Handler android.app.FragmentHostCallback.getHandler()\' on a null object reference")) {
               throw e;
            }
         }

      }
   }
}
