package com.facebook.ads.redexgen.adjson;

import android.os.Build;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

public final class CertificatePinner {
    public static byte[] encodedData;

    /**
     * Base64.DEFAULT wraps lines and ends the output with a newline. Pins in the allowed sets must
     * match that exact form.
     */
    public static String getBase64Digest(byte[] data, String algorithm) throws NoSuchAlgorithmException {
        MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
        messageDigest.reset();
        return Base64.encodeToString(messageDigest.digest(data), Base64.DEFAULT);
    }

    // Accepts the connection if any server certificate or its public key matches a pin.
    public static void verifyPins(HttpsURLConnection connection, Set<String> allowedCertPins, Set<String> allowedPublicKeyPins) throws Exception {
        // Pinning is skipped on API 15 when the release matches a specific version string.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 && decodeString(0, 5, 20).equals(Build.VERSION.RELEASE)) return;
        Certificate[] serverCertificates = connection.getServerCertificates();
        // Certificates are checked in chain order. The first one whose certificate digest or
        // public-key digest is in its set returns at once. A null set counts as holding no
        // pins.
        for (Certificate serverCertificate : serverCertificates) {
            // A certificate that is not X.509 throws ClassCastException here, which reaches
            // the caller.
            X509Certificate cert = (X509Certificate) serverCertificate;
            String certPin = getBase64Digest(cert.getEncoded(), decodeString(52, 5, 76));
            if (allowedCertPins != null && allowedCertPins.contains(certPin)) {
                return;
            }
            String publicPin = getBase64Digest(cert.getPublicKey().getEncoded(), decodeString(52, 5, 76));
            if (allowedPublicKeyPins != null && allowedPublicKeyPins.contains(publicPin)) {
                return;
            }
        }
        // Reached when nothing matched, including when the chain is empty.
        throw new CertificateException(decodeString(5, 47, 11));
    }

    // Decodes a slice of the obfuscated byte table.
    public static String decodeString(int start, int length, int xorKey) {
        byte[] encodedDataCopy = Arrays.copyOfRange(encodedData, start, start + length);
        for (int i = 0; i < encodedDataCopy.length; i++) {
            // XOR with the same key restores the byte, so each slice is decoded independently of
            // the others.
            encodedDataCopy[i] = (byte)(encodedDataCopy[i] ^ xorKey ^ 0x69);
        }
        return new String(encodedDataCopy);
    }

    public static void loadEncodedData() {
        encodedData = new byte[]{73, 83, 77, 83, 78, 55, 12, 3, 0, 14, 7, 66, 22, 13, 66, 4, 11, 12, 6, 66, 20, 3, 14, 11, 6, 66, 1, 7, 16, 22, 11, 4, 11, 1, 3, 22, 7, 66, 13, 16, 66, 18, 23, 0, 14, 11, 1, 66, 9, 7, 27, 76, 118, 109, 100, 8, 20};
    }

    static {
        loadEncodedData();
    }
}
