/*
 * Decides whether an id or a single event falls inside a percentage sample: bucketOf hashes a
 * prefix and id into a stable value in [0, 100), which isPartOfSampling compares with the percent,
 * while isPercentSampled draws a fresh random number on each call.
 */
package analytics2;

import com.google.common.hash.HashFunction;
import com.google.common.hash.Hashing;
import kotlin.random.Random;
import kotlin.text.Charsets;

public final class Sampler {
    public static final Sampler INSTANCE = new Sampler();
    public static final HashFunction hasher;
    public static final HashFunction seededHasher;

    static {
        hasher = Hashing.murmur3_128();
        seededHasher = Hashing.murmur3_128(1);
    }

    /**
     * Builds the hash key as "prefix.id", or just id when prefix is null or empty, and hashes its
     * UTF-8 bytes with 128-bit Murmur3.
     */
    public static final double bucketOf(String prefix, String id) {
        long bucket;
        if (prefix == null || prefix.length() == 0) {
            prefix = id;
        } else {
            prefix = prefix + "." + id;
        }
        long hash = hasher.newHasher().putBytes(prefix.toString().getBytes(Charsets.UTF_8)).hash().asLong();
        long modulus = 100000000;
        long remainder = hash % modulus;
        // Floor modulo, so negative hashes also land in [0, modulus)
        if (remainder == 0) {
            bucket = 0;
        } else if (((hash ^ modulus) >> 63 | 1L) <= 0L) {
            bucket = remainder + modulus;
        } else {
            bucket = remainder;
        }
        // Scales [0, 100000000) to [0, 100) in steps of 0.000001, so 99999995 becomes 99.999995.
        return bucket / 1000000.0d;
    }

    /** Whether this event is one of the experiment's sample. */
    public static boolean isSampled(samplerates.Experiment experiment) {
        return isPercentSampled(experiment.percent);
    }

    public static final boolean isPercentSampled(final double percent) {
        if (percent <= 0.0d || percent > 100.0d) {
            return false;
        }
        if (percent == 100.0d) {
            return true;
        }
        Random rng = Random.Default;
        // Uniform value in [0, 100)
        double random;
        if (Double.isInfinite(100.0d) && Math.abs(0.0d) <= Double.MAX_VALUE && Math.abs(100.0d) <= Double.MAX_VALUE) {
            double half = (100.0d / 2 - 0.0d / 2) * rng.nextDouble();
            random = 0.0d + half + half;
        } else {
            random = 0.0d + rng.nextDouble() * 100.0d;
        }
        if (random >= 100.0d) {
            random = Math.nextAfter(100.0d, Double.NEGATIVE_INFINITY);
        }
        return random <= percent;
    }

    public final boolean isPartOfSampling(String prefix, String id, double percent) {
        prefix.getClass();
        id.getClass();
        if (percent <= 0.0d || percent > 100.0d) {
            return false;
        }
        if (percent == 100.0d) {
            return true;
        }
        // The same prefix and id give the same answer on every call; percent 25 keeps ids whose
        // bucket lies in [0, 25).
        return bucketOf(prefix, id) < percent;
    }
}
