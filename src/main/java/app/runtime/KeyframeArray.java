package app.runtime;

public final class KeyframeArray implements FloatSpecSource {
    public final Object values;

    /**
     * Builds one spring per vector element, each using that element's threshold. Damping and
     * stiffness are shared. Example: a 3-element vector gives 3 springs.
     */
    public KeyframeArray(float dampingRatio, float stiffness, ValueVector thresholds) {
        int size = thresholds.size();
        SpringFloatSpec[] springs = new SpringFloatSpec[size];
        for (int i = 0; i < size; i++) {
            springs[i] = new SpringFloatSpec(dampingRatio, stiffness, thresholds.get(i));
        }
        this.values = springs;
    }

    public KeyframeArray(pp.a_2 source) {
        this.values = source;
    }

    @Override
    public ProductHandler get(int i) {
        // An instance built from the spring constructor returns the spring for index i.
        // Otherwise the single shared source is returned for every index.
        if (this.values instanceof SpringFloatSpec[]) {
            return ((SpringFloatSpec[]) this.values)[i];
        }
        return (ProductHandler) this.values;
    }
}
