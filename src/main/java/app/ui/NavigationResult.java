/*
 * Lists four navigation outcomes: none, cancelled, redirected, and a redirect that was cancelled.
 */
package app.ui;

public enum NavigationResult {
   None,
   Cancelled,
   Redirected,
   RedirectCancelled;
}
