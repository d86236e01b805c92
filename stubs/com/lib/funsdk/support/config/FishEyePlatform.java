// Stand-in for the camera vendor's SDK (a device on the network): only the members this app calls.
package com.lib.funsdk.support.config;

/**
 * "FishEyePlatform": fish-eye abilities; LedAbility 1 means the lamp can be switched.
 */
public class FishEyePlatform extends BaseConfig {
    public int LedAbility;
}
