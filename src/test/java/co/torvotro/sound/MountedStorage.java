package co.torvotro.sound;

import android.os.Environment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

/** The device's part: external storage is mounted from the start, as on a phone (Robolectric's default is "removed"). */
@Implements(Environment.class)
public class MountedStorage extends ShadowEnvironment {
    /**
     * Only tests that list this shadow get it. For them, any check for MEDIA_MOUNTED takes the
     * external-storage path.
     */
    @Implementation
    protected static String getExternalStorageState() {
        return Environment.MEDIA_MOUNTED;
    }
}
