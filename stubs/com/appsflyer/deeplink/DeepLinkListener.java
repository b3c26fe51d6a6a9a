// Stand-in for the AppsFlyer SDK's com.appsflyer.deeplink.DeepLinkListener (the SDK is not served
// on Maven Central): receives the deep link the app was opened with.
package com.appsflyer.deeplink;

public interface DeepLinkListener {
    void onDeepLinking(DeepLinkResult deepLinkResult);
}
