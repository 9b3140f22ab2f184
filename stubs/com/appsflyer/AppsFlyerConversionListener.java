// Stand-in for AppsFlyer (outside analytics SDK, not served here): attribution results. The
// stand-in has no attribution server, so nothing calls them.
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {
    void onInstallConversionDataLoaded(Map<String, String> map);

    void onInstallConversionFailure(String s);

    void onAppOpenAttribution(Map<String, String> map);

    void onAttributionFailure(String s);
}
