// Stand-in for the user-consent SDK: the device facts a consent request carries.
package consent;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class ConsentEnvironment {
    /** An emulator build. */
    public static boolean isTestEnvironment() {
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for");
    }

    /** The device id as an upper-case MD5 hex of the Android id. */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null) id = "emulator";
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(id.getBytes())) hex.append(String.format("%02X", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
