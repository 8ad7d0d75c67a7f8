package unnamed;

/** A planned assignment of the stored stand: its start, its end (null: none given) and its address. */
public final class Assignment {
    public final long start;
    public final Long end;
    public final String label;

    public Assignment(long start, Long end, String label) {
        this.start = start;
        this.end = end;
        this.label = label;
    }
}
