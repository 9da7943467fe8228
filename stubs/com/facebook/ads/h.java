// Stand-in for Facebook Audience Network (not served by any registry here): why a load failed.
package com.facebook.ads;

public class h {
    private final String message;

    public h(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
