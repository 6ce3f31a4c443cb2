package app.ui;

import androidx.navigation.NavDeepLink;

/** A route's deep link (navigation's NavDeepLink) for a URI pattern. */
public final class DeepLinkUri {
    public final NavDeepLink deepLink;

    public DeepLinkUri(String uriPattern) {
        this.deepLink = new NavDeepLink(uriPattern);
    }
}
