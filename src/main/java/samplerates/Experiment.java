package samplerates;

/** A measurement taken for a sample of the events, with the percent of them that it takes. */
public final class Experiment {
    public static final Experiment englishLookup = new Experiment(1.0d);

    public final double percent;

    public Experiment(double percent) {
        this.percent = percent;
    }
}
