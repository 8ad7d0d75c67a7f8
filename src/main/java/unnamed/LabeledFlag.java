package unnamed;

import java.util.Arrays;

/**
 * Immutable flag whose identity is its name, code and enabled state.
 */
public final class LabeledFlag {
    public final String name;
    public final String code;
    public final boolean enabled;

    /**
     * Name and code are checked before they are stored.
     */
    public LabeledFlag(String str, String str2, boolean z) {
        ArgChecks.checkNotNull(str);
        this.name = str;
        ArgChecks.checkNotNull(str2);
        this.code = str2;
        this.enabled = z;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LabeledFlag)) {
            return false;
        }
        LabeledFlag labeledFlag = (LabeledFlag) obj;
        return ObjectUtils.equal(this.name, labeledFlag.name) && ObjectUtils.equal(this.code, labeledFlag.code) && ObjectUtils.equal(null, null) && this.enabled == labeledFlag.enabled;
    }

    public final int hashCode() {
        // Hashes the fields equals compares, so equal flags always get equal hashes.
        return Arrays.hashCode(new Object[]{this.name, this.code, null, Integer.valueOf(4225), Boolean.valueOf(this.enabled)});
    }

    /**
     * The flag prints as its name alone.
     */
    public final String toString() {
        String str = this.name;
        if (str != null) {
            return str;
        }
        ArgChecks.failNull(null);
        throw null;
    }
}
