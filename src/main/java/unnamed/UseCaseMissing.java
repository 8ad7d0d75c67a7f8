package unnamed;

/**
 * A {@link UseCaseFailure} for use cases that a feature requires but that are missing.
 */
public final class UseCaseMissing implements UseCaseFailure {
    /**
     * An indication of the required use cases.
     */
    public final String requiredUseCases;

    /**
     * A description of the requiring feature.
     */
    public final FeatureType featureRequiring;

    /**
     * A new use case missing failure.
     * @param requiredUseCases An indication of the required use cases.
     * @param featureRequiring The description of the requiring feature.
     * @throws NullPointerException if {@code featureRequiring} is null.
     */
    public UseCaseMissing(String requiredUseCases, FeatureType featureRequiring) {
        if (featureRequiring == null) {
            throw new NullPointerException();
        }
        this.requiredUseCases = requiredUseCases;
        this.featureRequiring = featureRequiring;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UseCaseMissing)) return false;
        UseCaseMissing that = (UseCaseMissing) o;
        return ObjectUtils.equal(this.requiredUseCases, that.requiredUseCases)
                && ObjectUtils.equal(this.featureRequiring, that.featureRequiring);
    }

    @Override
    public int hashCode() {
        int h = (requiredUseCases == null ? 0 : requiredUseCases.hashCode()) * 31;
        return featureRequiring.hashCode() + h;
    }

    @Override
    public String toString() {
        StringBuilder builder;
          builder = new StringBuilder(64);
        builder.append("UseCaseMissing(")
            .append("requiredUseCases=")
             .append(requiredUseCases)
            .append(", featureRequiring=")
             .append(featureRequiring)
            .append(')');
        return builder.toString();
    }
}
