// Stand-in for the ads SDK's AdRequest, which is not served here: an empty request and its builder.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
