// Stand-in for the AppsFlyer SDK's com.appsflyer.deeplink.DeepLinkResult (the SDK is not served on
// Maven Central): the outcome of resolving the launch link; the stand-in only reports found links.
package com.appsflyer.deeplink;

/**
 * Has no getStatus or getError, unlike the SDK's.
 */
public class DeepLinkResult {

    private final DeepLink deepLink;

    public DeepLinkResult(DeepLink deepLink) {
        this.deepLink = deepLink;
    }

    public DeepLink getDeepLink() {
        return deepLink;
    }
}
