// Stand-in for the AppsFlyer SDK's com.appsflyer.deeplink.DeepLink (the SDK is not served on Maven
// Central): the parameters of the link the app was opened with, read from its query string
// (deep_link_value and any other named parameter, such as ad_type or origin).
package com.appsflyer.deeplink;

import android.net.Uri;

/**
 * Lacks the SDK's campaign, media-source and isDeferred getters.
 */
public class DeepLink {

    private final Uri uri;

    public DeepLink(Uri uri) {
        this.uri = uri;
    }

    public String getDeepLinkValue() {
        return getStringValue("deep_link_value");
    }

    public String getStringValue(String key) {
        return uri.getQueryParameter(key);
    }

    @Override
    public String toString() {
        return uri.toString();
    }
}
