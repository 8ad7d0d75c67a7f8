package unnamed;

public final class FadeEnvelope {
    public long startTime;

    public int fadeInMillis;

    public long fadeOutStart;

    public int fadeOutMillis;

    public long endTime;

    public float targetLevel;

    public int priority;

    public float volumeStart;

    public float volumeEnd;

    /**
     * Liefert den Wert zum Zeitpunkt {@code now}: vor {@link #startTime} 0, danach
     * über {@link #fadeInMillis} bis 0.5 ansteigend. Ab {@link #fadeOutStart} (falls >= 0)
     * steigt er über {@link #fadeOutMillis} von {@code 1 - targetLevel} bis 1.
     */
    public final float levelAt(long now) {
        if (now < startTime) {
            return 0f;
        }
        if (fadeOutStart >= 0 && now >= fadeOutStart) {
            float progress = FloatMath.clamp((now - fadeOutStart) / (float) fadeOutMillis, 0f, 1f);
            return (1f - targetLevel) + targetLevel * progress;
        }
        float p = FloatMath.clamp((now - startTime) / (float) fadeInMillis, 0f, 1f);
        return 0.5f * p;
    }
}
