/*
 * Stand-in for the old Android platform security provider named "Crypto", whose SHA1PRNG the app's
 * AesCrypto asks for. It hands on to the JDK's own SHA1PRNG, which, seeded before first use, gives the
 * same bytes for the same seed. Registered by the tests and the start, never by the app.
 */
package stubs.crypto;

import java.security.Provider;
import java.security.SecureRandom;
import java.security.SecureRandomSpi;
import java.security.Security;

public class CryptoProvider extends Provider {

    public CryptoProvider() {
        super("Crypto", "1.0", "SHA1PRNG stand-in handing on to the JDK's");
        put("SecureRandom.SHA1PRNG", Sha1Prng.class.getName());
    }

    public static void register() {
        if (Security.getProvider("Crypto") == null) {
            Security.addProvider(new CryptoProvider());
        }
    }

    public static class Sha1Prng extends SecureRandomSpi {
        private final SecureRandom random;

        public Sha1Prng() {
            try {
                random = SecureRandom.getInstance("SHA1PRNG", "SUN");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        protected void engineSetSeed(byte[] seed) {
            random.setSeed(seed);
        }

        @Override
        protected void engineNextBytes(byte[] bytes) {
            random.nextBytes(bytes);
        }

        @Override
        protected byte[] engineGenerateSeed(int numBytes) {
            return random.generateSeed(numBytes);
        }
    }
}
