/*
 * Computes an HMAC-SHA256 of a string's UTF-8 bytes and returns it as lowercase hex, loading a
 * native library and fetching the key from it on first use, then keeping the key in a static field
 * for later calls.
 */
package com.ixtebex.crypto;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import kotlin.text.Charsets;

public final class DeshCrypto {
    public static final DeshCrypto INSTANCE = new DeshCrypto();

    public static volatile boolean libraryLoaded;

    public static volatile byte[] dk;

    private final native byte[] getKeyBytes();

    public final String hmacHex(String s1) {
        try {
            // The library must be loaded before the native getKeyBytes call below can be bound.
            if (!libraryLoaded) {
                System.loadLibrary("deshcrypto");
                libraryLoaded = true;
            }

            // After the first fetch the cached key is reused, so the native call is skipped.
            if (dk == null) {
                dk = getKeyBytes();
            }

            SecretKeySpec k = new SecretKeySpec(dk, "HmacSHA256");
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(k);

            byte[] input = s1.getBytes(Charsets.UTF_8);
            byte[] digest = mac.doFinal(input);

            // Lowercase hex encoding of the digest
            char[] hex = new char[digest.length * 2];
            int len = digest.length;
            // Each byte becomes two chars, high nibble first: 0xA3 gives "a" then "3", so a
            // 32-byte digest yields 64 chars.
            for (int index = 0; index < len; index++) {
                byte value = digest[index];
                int pos = index * 2;
                hex[pos] = "0123456789abcdef".charAt((value & 0xff) >>> 4);
                hex[pos + 1] = "0123456789abcdef".charAt(value & 0xf);
            }
            return new String(hex);
        } catch (Throwable throwable) {
            // Any failure, checked or not, reaches the caller unchanged rather than wrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as-is; the
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
