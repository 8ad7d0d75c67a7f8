/*
 * Abstract request base that passes 0 to ProtoBase and implements RequestContract.
 */
package unnamed;

public abstract class AbstractRequestBase
extends ProtoBase
implements RequestContract {
    public static final int DEFAULT_FLAGS = 0;

    protected AbstractRequestBase() {
        super(0);
    }
}
