package com.lorvivan.mall.norraren;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA for the order-signing helpers in OrderInfoUtils: encryption with the payment provider's
 * public key (X.509) and signing with the merchant's private key (PKCS#8).
 */
public class SecurityRSAPay {

    /** Largest plain block for PKCS#1 padding with a 1024-bit key. */
    private static final int MAX_ENCRYPT_BLOCK = 117;

    public static byte[] encryptByPublicKey(byte[] data, byte[] publicKey) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        // The key bytes must be DER X.509 SubjectPublicKeyInfo, e.g. as Base64Local.decode gives
        // them.
        cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(publicKey)));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // 300 bytes go in blocks of 117, 117 and 66, each giving 128 bytes with a 1024-bit key:
        // 384 out. Empty data gives an empty array.
        for (int offset = 0; offset < data.length; offset += MAX_ENCRYPT_BLOCK) {
            out.write(cipher.doFinal(data, offset, Math.min(MAX_ENCRYPT_BLOCK, data.length - offset)));
        }
        return out.toByteArray();
    }

    public static byte[] sign(byte[] data, byte[] privateKey) throws Exception {
        Signature signature = Signature.getInstance("SHA1WithRSA");
        // The key bytes must be DER PKCS#8.
        signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(privateKey)));
        signature.update(data);
        return signature.sign();
    }
}
