package unnamed;

/** Why a feature cannot be used with the bound use cases. */
public interface UseCaseFailure {
}
