package analytics2;

import hashing.HashSeeds;
import hashing.Hasher;
import randomness.RandomHolder;
import randomness.RandomProvider;
import strings.Strings;
import text.CryptoCharsets;

/**
 * Decides whether an id, or a single check, falls inside a sampling percentage.
 */
public final class Sampler {
    public static final Sampler INSTANCE = new Sampler();
    public static final Hasher hasher;
    public static final Hasher seededHasher;

    static {
        int seed = HashSeeds.DEFAULT_SEED;
        hasher = Hasher.DEFAULT;
        seededHasher = new Hasher(1);
    }

    /**
     * Stable bucket in [0, 100) with six decimals for prefix.id, or for id alone when prefix is
     * empty. A hash of -250000000 leaves remainder -50000000, which is shifted to 50000000, giving
     * bucket 50.0.
     */
    public static final double bucketOf(String prefix, String id) {
        long bucket;
        if (prefix == null || prefix.length() == 0) {
            prefix = id;
        } else {
            prefix = Strings.concat(prefix, ".", id);
        }
        long hash = hasher.newHasher().hash(prefix.toString().getBytes(CryptoCharsets.UTF_8)).toHashCode().asLong();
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
        return bucket / 1000000.0d;
    }

    /**
     * True with about the given chance; 0 or less and above 100 give false, exactly 100 gives
     * true.
     */
    public static final boolean isPercentSampled(final double percent) {
        if (percent <= 0.0d || percent > 100.0d) {
            return false;
        }
        if (percent == 100.0d) {
            return true;
        }
        RandomProvider rng = RandomHolder.defaultRandom;
        // Uniform value in [0, 100)
        double random;
        if (Double.isInfinite(100.0d) && Math.abs(0.0d) <= Double.MAX_VALUE && Math.abs(100.0d) <= Double.MAX_VALUE) {
            double half = (100.0d / 2 - 0.0d / 2) * rng.getImpl().nextDouble();
            random = 0.0d + half + half;
        } else {
            random = 0.0d + rng.getImpl().nextDouble() * 100.0d;
        }
        // Keeps the value below 100 if rounding reached it.
        if (random >= 100.0d) {
            random = Math.nextAfter(100.0d, Double.NEGATIVE_INFINITY);
        }
        return random <= percent;
    }

    /**
     * Same prefix, id and percent always give the same answer, and an id sampled at one percent
     * stays sampled at any higher one. Percent 10 takes ids whose bucket is below 10.
     */
    public final boolean isPartOfSampling(String prefix, String id, double percent) {
        prefix.getClass();
        id.getClass();
        if (percent <= 0.0d || percent > 100.0d) {
            return false;
        }
        if (percent == 100.0d) {
            return true;
        }
        return bucketOf(prefix, id) < percent;
    }
}
