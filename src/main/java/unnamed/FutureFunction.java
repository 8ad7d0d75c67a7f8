/*
 * Maps one input value to a result, as a plain function.
 */
package unnamed;

public interface FutureFunction {
    Object apply(Object input);
}
