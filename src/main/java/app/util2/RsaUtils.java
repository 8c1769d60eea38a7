/*
 * Parses Base64 key text into RSA keys and runs one-shot RSA encryption or decryption with PKCS#1
 * v1.5 padding through the "BC" provider. Public keys are read as X.509 encodings and private keys
 * as PKCS#8. Each method returns null on empty input or on any failure.
 */
package app.util2;

import android.text.TextUtils;
import android.util.Base64;

import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public final class RsaUtils {
    public static PublicKey parsePublicKey(String pubKey) {
        if (TextUtils.isEmpty(pubKey)) {
            return null;
        }
        KeyFactory keyFactory;
        try {
            // Malformed Base64 throws IllegalArgumentException, which the general catch turns into
            // null.
            byte[] keyBytes = Base64.decode(pubKey, Base64.DEFAULT);
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
            keyFactory = KeyFactory.getInstance("RSA");
            return keyFactory.generatePublic(keySpec);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static PrivateKey parsePrivateKey(String priKey) {
        if (TextUtils.isEmpty(priKey)) {
            return null;
        }
        KeyFactory keyFactory;
        try {
            byte[] keyBytes = Base64.decode(priKey, Base64.DEFAULT);
            // The decoded bytes must be a PKCS#8 private key structure.
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
            keyFactory = KeyFactory.getInstance("RSA");
            return keyFactory.generatePrivate(keySpec);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static byte[] processRsa(byte[] srcData, Key key, int mode) {
        try {
            // The provider is named explicitly; if it is not registered, getInstance throws and
            // null is returned.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding", "BC");

            /***
             * 用于初始化此密码的模式（加密、解密、解包或包装）。
             */
            cipher.init(mode, key);

            /***
             * 在单部分操作中加密或解密数据，或者结束一个多部分操作。数据将被加密或解密（具体取决于此 Cipher 的初始化方式）。
             *
             */
            return cipher.doFinal(srcData);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] encrypt(byte[] srcData, Key publicKey) {
        // Use with a public key; the result is one block as long as the key's modulus.
        return processRsa(srcData, publicKey, Cipher.ENCRYPT_MODE);
    }

    public static byte[] decrypt(byte[] srcData, Key privateKey) {
        // Use with the matching private key; padding that fails to check makes the result null.
        return processRsa(srcData, privateKey, Cipher.DECRYPT_MODE);
    }
}
