package app.guard;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * Compares the SHA-1 of the first signing certificate, as uppercase colon-separated hex, with the
 * expected string.
 */
public class SignatureVerifier {
    public SignatureVerifier(Context context, String expectedSH) {
        expected = expectedSH;
        // Computed once. It is null if the package info, certificate or digest cannot be obtained.
        signatureHash = computeSignatureHash(context.getApplicationContext());
    }

    private String computeSignatureHash(Context context) {
        String result = null;

        PackageManager pm = context.getPackageManager();
        String packageName = context.getPackageName();

        PackageInfo packageInfo = null;
        try {
            // signatures must be filled by these flags; otherwise the check below returns null.
            packageInfo = pm.getPackageInfo(packageName,
                    64);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (packageInfo == null
                || packageInfo.signatures == null
                || packageInfo.signatures.length <= 0) {
            return result;
        }

        // Only the first signer is checked.
        Signature signature = packageInfo.signatures[0];

        byte[] signatureData = signature.toByteArray();
        ByteArrayInputStream is = new ByteArrayInputStream(signatureData);

        CertificateFactory cf = null;
        try {
            cf = CertificateFactory.getInstance("X509");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (cf == null) return result;

        X509Certificate cert = null;
        try {
            cert = (X509Certificate) cf.generateCertificate(is);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (cert == null) return result;

        try {
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] certData = cert.getEncoded();
            if (certData != null && certData.length > 0) {
                byte[] publicKey = md.digest(certData);
                result = toHex(publicKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private String toHex(byte[] data) {
        if (data == null || data.length <= 0) return null;
        StringBuilder hexData = new StringBuilder(data.length * 2);
        for (int i = 0; i < data.length; i++) {
            // Negative bytes give sign-extended text such as "ffffffab", which is cut to "ab". A
            // value of 5 gives "5", padded to "05". {0x0A, 0xFF} gives "0A:FF", and 20 bytes give
            // 59 characters.
            String tmp = Integer.toHexString(data[i]);
            int rem = tmp.length();
            if (rem == 1) {
                tmp = "0" + tmp;
            }
            if (rem > 2) {
                tmp = tmp.substring(rem - 2, rem);
            }
            hexData.append(tmp.toUpperCase());
            if (i < data.length - 1) {
                hexData.append(':');
            }
        }
        return hexData.toString();
    }

    public boolean matches() {
        // An empty value on either side never matches. Otherwise the match is exact after
        // trimming, so case and colons must follow toHex's format.
        if (TextUtils.isEmpty(expected) || TextUtils.isEmpty(signatureHash)) {
            return false;
        }

        return expected.trim().equals(signatureHash.trim());
    }

    public String getSignatureHash() {
        return signatureHash;
    }

    public String getExpected() {
        return expected;
    }

    public String expected;

    public String signatureHash;
}
