// Stand-in for Facebook Audience Network (not served by any registry here): why a load failed.
package com.facebook.ads;

public class AdError {
    private final String message;

    /**
     * Carries no error code, unlike the real class.
     */
    public AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
