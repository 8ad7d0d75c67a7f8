/*
 * Three strictness levels, with ordinals 0 for LENIENT, 1 and 2 for STRICT.
 */
package unnamed;

public enum StrictnessLevel {

	LENIENT,

	LEGACY_STRICT,

	STRICT;
}
