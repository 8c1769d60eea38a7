/*
 * Hashes bytes with a named MessageDigest algorithm and renders the result as hex.
 */
package sdk.auth.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtils {
    public static final String ALGORITHM_SHA1 = "SHA-1";

    /**
     * An unknown algorithm name is rethrown as an unchecked RuntimeException.
     */
    public static String digest(String algorithm, byte[] src, boolean uppercase) {
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            md.reset();
            md.update(src);
            return toHexString(md.digest(), "", uppercase);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    public static String toHexString(byte[] bytes, String separator, boolean uppercase) {
        StringBuilder hexString = new StringBuilder();
        for (byte aByte : bytes) {
            // Masking with 0xFF maps a negative byte into 0–255, so byte -1 becomes "ff" instead
            // of the sign-extended "ffffffff".
            String hex = Integer.toHexString(0xFF & aByte);
            if (uppercase) {
                hex = hex.toUpperCase();
            }

            if (hex.length() == 1) {
                // 只有一位时补0
                hexString.append('0');
            }
            // The separator also follows the last byte; digest passes an empty separator, so none
            // appears there.
            hexString.append(hex).append(separator);
        }
        return hexString.toString();
    }
}
