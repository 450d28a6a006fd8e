/*
 * Tests CertificatePinner.verifyPins against a connection that presents one self-signed
 * certificate. Two pins are made with getBase64Digest, using the algorithm name from the pinner's
 * own table. One pin hashes the whole encoded certificate and the other hashes its public key. A
 * check is expected to pass when the certificate pin comes as the second argument or the key pin
 * as the third, and to throw CertificateException otherwise.
 */
package com.facebook.ads.redexgen.adjson;

import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CertificatePinnerTest {
    // A self-signed certificate made for this test.
    private static final String PEM = "-----BEGIN CERTIFICATE-----\n"
            + "MIIBfDCCASOgAwIBAgIUE0rI9ZzM6TziUp/6UmlXxDABCV0wCgYIKoZIzj0EAwIw\n"
            + "EzERMA8GA1UEAwwIcGluLnRlc3QwIBcNMjYxMjE0MjI1NzQ3WhgPMjEyNjExMjAy\n"
            + "MjU3NDdaMBMxETAPBgNVBAMMCHBpbi50ZXN0MFkwEwYHKoZIzj0CAQYIKoZIzj0D\n"
            + "AQcDQgAEFPiPMy3VPvs7xBShp/WZnepWkMO7tWjp9iMBX5b7a62ZiHJtuARI6nxf\n"
            + "xcsrNxiYumEDQyckWGc+Cl9iZ1Ges6NTMFEwHQYDVR0OBBYEFHFx4oIgSUrE0N+5\n"
            + "f175lgWuNR/9MB8GA1UdIwQYMBaAFHFx4oIgSUrE0N+5f175lgWuNR/9MA8GA1Ud\n"
            + "EwEB/wQFMAMBAf8wCgYIKoZIzj0EAwIDRwAwRAIgJDLB+CfWfqYoHLglXZ/uk10f\n"
            + "Km+o6fQuZhHF6J9OZ9sCICTBvZ2JWxtA+YruCsBZWCGfYrwVPkJGmxMnXlF3jauX\n"
            + "-----END CERTIFICATE-----\n";

    /**
     * HttpsURLConnection is abstract. This subclass only answers getServerCertificates with the
     * one certificate, and its connect does nothing, so no socket is ever opened.
     */
    private static HttpsURLConnection connectionWith(Certificate certificate) throws Exception {
        return new HttpsURLConnection(new URL("https://pin.test/")) {
            @Override
            public Certificate[] getServerCertificates() {
                return new Certificate[]{certificate};
            }

            @Override
            public String getCipherSuite() {
                return null;
            }

            @Override
            public Certificate[] getLocalCertificates() {
                return null;
            }

            @Override
            public void disconnect() {
            }

            @Override
            public boolean usingProxy() {
                return false;
            }

            @Override
            public void connect() {
            }
        };
    }

    @Test
    public void chainMatchingACertificateOrKeyPinPassesAndOtherwiseThrows() throws Exception {
        // The PEM text is ASCII, so its US_ASCII bytes feed the X.509 factory directly.
        X509Certificate certificate = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(PEM.getBytes(StandardCharsets.US_ASCII)));
        String algorithm = CertificatePinner.decodeString(52, 5, 76);
        Set<String> certPin = Collections.singleton(CertificatePinner.getBase64Digest(certificate.getEncoded(), algorithm));
        Set<String> keyPin = Collections.singleton(CertificatePinner.getBase64Digest(certificate.getPublicKey().getEncoded(), algorithm));
        HttpsURLConnection connection = connectionWith(certificate);

        CertificatePinner.verifyPins(connection, certPin, null);
        CertificatePinner.verifyPins(connection, null, keyPin);
        // With the sets swapped, the test expects a throw, so each set is matched only against its
        // own kind of digest.
        assertThrows(CertificateException.class, () -> CertificatePinner.verifyPins(connection, keyPin, certPin));
        // With no pins at all, the call throws rather than passing.
        assertThrows(CertificateException.class, () -> CertificatePinner.verifyPins(connection, null, null));
    }
}
