// Stand-in for Google Mobile Ads' ad request (ads are a service not rebuilt here).
package com.google.android.gms.ads;

/**
 * An ad request; it carries only the child-directed flag.
 */
public final class AdRequest {
    final boolean childDirected;

    private AdRequest(boolean childDirected) {
        this.childDirected = childDirected;
    }

    public static final class Builder {
        private boolean childDirected;

        public Builder tagForChildDirectedTreatment(boolean childDirected) {
            this.childDirected = childDirected;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(childDirected);
        }
    }
}
