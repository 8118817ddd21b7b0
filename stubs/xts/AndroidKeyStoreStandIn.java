/*
 * Every entry lives in one static map shared by all Store instances for the life of the JVM. The
 * keys are plain software keys, so the private key exposes its encoded form, whereas private keys
 * from the device's key store give none.
 */
package xts;

import android.app.Application;
import android.app.KeyguardManager;
import android.security.keystore.KeyGenParameterSpec;

import org.spongycastle.asn1.ASN1EncodableVector;
import org.spongycastle.asn1.ASN1Integer;
import org.spongycastle.asn1.DERBitString;
import org.spongycastle.asn1.DERNull;
import org.spongycastle.asn1.DERSequence;
import org.spongycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.spongycastle.asn1.x500.X500Name;
import org.spongycastle.asn1.x509.AlgorithmIdentifier;
import org.spongycastle.asn1.x509.SubjectPublicKeyInfo;
import org.spongycastle.asn1.x509.TBSCertificate;
import org.spongycastle.asn1.x509.Time;
import org.spongycastle.asn1.x509.V3TBSCertificateGenerator;
import org.spongycastle.asn1.x9.X9ObjectIdentifiers;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStoreSpi;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.ECGenParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the device's "AndroidKeyStore" (absent from the Robolectric host): a JCA provider
 * with a key store kept in memory and RSA / EC key pair generators that take a KeyGenParameterSpec
 * and store the pair under its alias with a self-signed certificate (subject, serial and validity
 * of the spec). No hardware protection and no attestation: the chain is the certificate alone.
 * While the device is locked the key store can not be loaded (IllegalStateException).
 */
public final class AndroidKeyStoreStandIn extends Provider {

    public static final String NAME = "AndroidKeyStore";
    private static final Map<String, Object[]> entries = new LinkedHashMap<>();

    private AndroidKeyStoreStandIn() {
        super(NAME, 1.0, "stand-in of the device key store");
        put("KeyStore." + NAME, Store.class.getName());
        put("KeyPairGenerator.RSA", RsaGenerator.class.getName());
        put("KeyPairGenerator.EC", EcGenerator.class.getName());
    }

    /** Adds the provider unless the host has one under this name. */
    public static synchronized void install() {
        if (Security.getProvider(NAME) == null) {
            Security.addProvider(new AndroidKeyStoreStandIn());
        }
    }

    /** The key store: alias to private key and certificate chain. */
    public static final class Store extends KeyStoreSpi {

        @Override
        public Key engineGetKey(String alias, char[] password) {
            Object[] entry = entries.get(alias);
            return entry == null ? null : (Key) entry[0];
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            Object[] entry = entries.get(alias);
            return entry == null ? null : ((Certificate[]) entry[1]).clone();
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            Object[] entry = entries.get(alias);
            return entry == null ? null : ((Certificate[]) entry[1])[0];
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            return entries.containsKey(alias) ? (Date) entries.get(alias)[2] : null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            // The password and the key type are not checked, whereas the device's key store
            // refuses entries protected by a password.
            entries.put(alias, new Object[] {key, chain, new Date()});
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException("encoded keys are not imported");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            entries.put(alias, new Object[] {null, new Certificate[] {cert}, new Date()});
        }

        @Override
        public void engineDeleteEntry(String alias) {
            entries.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(new java.util.ArrayList<>(entries.keySet()));
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return entries.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return entries.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return entries.containsKey(alias) && entries.get(alias)[0] != null;
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return entries.containsKey(alias) && entries.get(alias)[0] == null;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            for (Map.Entry<String, Object[]> e : entries.entrySet()) {
                if (((Certificate[]) e.getValue()[1])[0].equals(cert)) {
                    return e.getKey();
                }
            }
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException("the key store is not written out");
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
            // kept in memory; like the device's, it can not be opened while the device is locked
            if (deviceLocked()) {
                throw new IllegalStateException("the key store is locked");
            }
        }
    }

    /** Generates the pair of a spec and stores it under the spec's alias. */
    abstract static class Generator extends KeyPairGeneratorSpi {
        private final String algorithm;
        private KeyGenParameterSpec spec;

        Generator(String algorithm) {
            this.algorithm = algorithm;
        }

        @Override
        public void initialize(int keysize, SecureRandom random) {
            throw new IllegalArgumentException("a KeyGenParameterSpec is needed");
        }

        @Override
        public void initialize(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
            if (!(params instanceof KeyGenParameterSpec)) {
                throw new InvalidAlgorithmParameterException("a KeyGenParameterSpec is needed");
            }
            spec = (KeyGenParameterSpec) params;
        }

        @Override
        public KeyPair generateKeyPair() {
            if (spec == null) {
                throw new IllegalStateException("not initialized");
            }
            try {
                boolean rsa = "RSA".equals(algorithm);
                KeyPairGenerator generator = KeyPairGenerator.getInstance(algorithm);
                // Of the spec, only these fields are read: algorithm parameters, key size,
                // certificate fields, origination end and alias. Purposes, digests, paddings and
                // user-authentication rules are ignored, while the device's key store enforces
                // them each time the key is used.
                if (spec.getAlgorithmParameterSpec() != null) {
                    generator.initialize(spec.getAlgorithmParameterSpec());
                } else if (rsa) {
                    generator.initialize(spec.getKeySize() > 0 ? spec.getKeySize() : 2048);
                } else {
                    // Any key size other than 384 or 521 gives P-256, including 224. The device's
                    // key store also offers P-224 and rejects sizes it does not support.
                    generator.initialize(new ECGenParameterSpec(spec.getKeySize() == 384 ? "secp384r1"
                            : spec.getKeySize() == 521 ? "secp521r1" : "secp256r1"));
                }
                KeyPair pair = generator.generateKeyPair();
                Date notAfter = spec.getKeyValidityForOriginationEnd() != null && spec.getKeyValidityForOriginationEnd().before(spec.getCertificateNotAfter())
                        ? spec.getKeyValidityForOriginationEnd() : spec.getCertificateNotAfter();
                Certificate certificate = selfSigned(pair, rsa, spec.getCertificateSubject().getEncoded(),
                        spec.getCertificateSerialNumber(), spec.getCertificateNotBefore(), notAfter);
                entries.put(spec.getKeystoreAlias(), new Object[] {pair.getPrivate(), new Certificate[] {certificate}, new Date()});
                return pair;
            } catch (Exception e) {
                throw new IllegalStateException("the key pair can not be generated", e);
            }
        }
    }

    public static final class RsaGenerator extends Generator {
        public RsaGenerator() {
            super("RSA");
        }
    }

    public static final class EcGenerator extends Generator {
        public EcGenerator() {
            super("EC");
        }
    }

    /** Is the device locked (its keyguard)? */
    private static boolean deviceLocked() {
        try {
            Application application = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            KeyguardManager keyguard = application == null ? null : application.getSystemService(KeyguardManager.class);
            return keyguard != null && keyguard.isDeviceLocked();
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }

    private static Certificate selfSigned(KeyPair pair, boolean rsa, byte[] subject, BigInteger serial, Date notBefore,
            Date notAfter) throws Exception {
        AlgorithmIdentifier signatureAlgorithm = rsa
                ? new AlgorithmIdentifier(PKCSObjectIdentifiers.sha256WithRSAEncryption, DERNull.INSTANCE)
                : new AlgorithmIdentifier(X9ObjectIdentifiers.ecdsa_with_SHA256);
        X500Name name = X500Name.getInstance(subject);
        V3TBSCertificateGenerator tbs = new V3TBSCertificateGenerator();
        tbs.setSerialNumber(new ASN1Integer(serial));
        tbs.setIssuer(name);
        tbs.setSubject(name);
        tbs.setStartDate(new Time(notBefore));
        tbs.setEndDate(new Time(notAfter));
        tbs.setSubjectPublicKeyInfo(SubjectPublicKeyInfo.getInstance(pair.getPublic().getEncoded()));
        tbs.setSignature(signatureAlgorithm);
        TBSCertificate certificate = tbs.generateTBSCertificate();
        PrivateKey key = pair.getPrivate();
        Signature signature = Signature.getInstance(rsa ? "SHA256withRSA" : "SHA256withECDSA");
        signature.initSign(key);
        signature.update(certificate.getEncoded("DER"));
        ASN1EncodableVector parts = new ASN1EncodableVector();
        parts.add(certificate);
        parts.add(signatureAlgorithm);
        parts.add(new DERBitString(signature.sign()));
        return CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(new DERSequence(parts).getEncoded("DER")));
    }
}
