// Stand-in for Facebook Audience Network (not served by any registry here): the SDK's settings.
package com.facebook.ads;

import java.util.HashSet;
import java.util.Set;

public class AdSettings {
    private static final Set<String> testDevices = new HashSet<String>();

    /** Marks the device with this hash as a test device. */
    public static void addTestDevice(String deviceHash) {
        testDevices.add(deviceHash);
    }

    public static boolean isTestDevice(String deviceHash) {
        return testDevices.contains(deviceHash);
    }
}
