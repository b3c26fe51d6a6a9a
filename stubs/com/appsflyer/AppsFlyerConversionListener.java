// Stand-in for the AppsFlyer SDK's com.appsflyer.AppsFlyerConversionListener (the SDK is not served
// on Maven Central), the type of AppsFlyerLib.init's second argument. With no attribution server
// here the stand-in has no conversion data, so it never calls it.
package com.appsflyer;

import java.util.Map;

/**
 * Lacks AppsFlyer's onAppOpenAttribution and onAttributionFailure methods.
 */
public interface AppsFlyerConversionListener {
    void onConversionDataSuccess(Map<String, Object> conversionData);

    void onConversionDataFail(String error);
}
