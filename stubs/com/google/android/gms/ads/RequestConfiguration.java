// Stand-in for Google Mobile Ads: global request settings.
package com.google.android.gms.ads;

public final class RequestConfiguration {
    public final int tagForChildDirectedTreatment;
    public final int tagForUnderAgeOfConsent;
    public final String maxAdContentRating;

    RequestConfiguration(Builder b) {
        tagForChildDirectedTreatment = b.child;
        tagForUnderAgeOfConsent = b.underAge;
        maxAdContentRating = b.rating;
    }

    public Builder toBuilder() {
        return new Builder().setTagForChildDirectedTreatment(tagForChildDirectedTreatment)
                .setTagForUnderAgeOfConsent(tagForUnderAgeOfConsent).setMaxAdContentRating(maxAdContentRating);
    }

    public static final class Builder {
        /**
         * These start at 0, 0 and null, unlike Google Mobile Ads, whose builder defaults are its
         * unspecified values (-1, -1 and an empty rating).
         */
        int child;
        int underAge;
        String rating;

        public Builder setTagForChildDirectedTreatment(int tag) { child = tag; return this; }

        public Builder setTagForUnderAgeOfConsent(int tag) { underAge = tag; return this; }

        public Builder setMaxAdContentRating(String rating) { this.rating = rating; return this; }

        public RequestConfiguration build() { return new RequestConfiguration(this); }
    }
}
