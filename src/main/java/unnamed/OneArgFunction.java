package unnamed;

/**
 * A function of one argument (ApiClient.send hands it the server's answer).
 */
public interface OneArgFunction {
    Object invoke(Object argument);
}
