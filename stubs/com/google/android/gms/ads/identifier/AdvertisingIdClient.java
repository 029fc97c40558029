// Stand-in for Play services ads-identifier AdvertisingIdClient: no Play services here, so it fails as the real one does without them.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;

public class AdvertisingIdClient {
    public static Info getAdvertisingIdInfo(Context context) throws GooglePlayServicesNotAvailableException {
        // On the main thread the real one throws IllegalStateException.
        throw new GooglePlayServicesNotAvailableException(ConnectionResult.SERVICE_MISSING);
    }

    public static final class Info {
        private final String advertisingId;

        public Info(String advertisingId) {
            this.advertisingId = advertisingId;
        }

        public String getId() {
            return advertisingId;
        }
    }
}
