/*
 * Immutable value with a required name and code plus an enabled flag. Equality and hashing cover
 * the same three fields plus constants, so equal instances hash alike, and the text form is just
 * the name.
 */
package unnamed;

import java.util.Arrays;

public final class LabeledFlag {
    public final String name;
    public final String code;
    public final boolean enabled;

    public LabeledFlag(String name, String code, boolean enabled) {
        ArgChecks.checkNotNull(name);
        this.name = name;
        ArgChecks.checkNotNull(code);
        this.code = code;
        this.enabled = enabled;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LabeledFlag)) {
            return false;
        }
        LabeledFlag labeledFlag = (LabeledFlag) obj;
        // The null-to-null comparison always holds, so equality rests on name, code and enabled
        // alone.
        return ObjectUtils.equal(this.name, labeledFlag.name) && ObjectUtils.equal(this.code, labeledFlag.code) && ObjectUtils.equal(null, null) && this.enabled == labeledFlag.enabled;
    }

    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.name, this.code, null, Integer.valueOf(4225), Boolean.valueOf(this.enabled)});
    }

    public final String toString() {
        // Returns the name; on the null path, throw null ends in a NullPointerException if
        // failNull returns.
        String name = this.name;
        if (name != null) {
            return name;
        }
        ArgChecks.failNull(null);
        throw null;
    }
}
