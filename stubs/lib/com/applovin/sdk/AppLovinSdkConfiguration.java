// Stand-in for the AppLovin SDK, which is not served here.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
