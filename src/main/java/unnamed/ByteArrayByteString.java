/*
 * Wraps a byte array as a byte string whose size is the array length and whose reads use index 0
 * as the offset. Equality checks identity, type and size first, then uses the other side's own
 * equals for other byte string kinds, then compares cached hashes, and only then scans the bytes.
 */
package unnamed;

import java.util.Iterator;

public class ByteArrayByteString extends ByteString {

	public final byte[] bytes;

	public ByteArrayByteString(byte[] bytes) {
		hash = 0;
		// getClass() throws NullPointerException for a null array, so the field is never null.
		bytes.getClass();  // {@code bytes} not {@code null}
		this.bytes = bytes;
	}

	@Override
	public final boolean equals(Object other) {
		if (other == this) {
			return true;
		} else if (!(other instanceof ByteString) || (this.size() != ((ByteString) other).size())) {
			return false;
		} else if (this.size() == 0) {
			return true;
		} else if (!(other instanceof ByteArrayByteString)) {
			// Sizes match and are nonzero but the other object is a different ByteString kind, so
			// its own equals decides.
			return other.equals(this);
		}

		int thisHash = this.hash;
		int thatHash = ((ByteArrayByteString) other).hash;
		// A hash of 0 is treated as not yet computed, so only two computed hashes that differ
		// prove inequality, e.g. 17 against 42 returns false without scanning.
		if ((thisHash != 0) && (thatHash != 0) && (thisHash != thatHash)) {
			return false;  // both hashes have been computed with different values
		}

		int numberToCompare = this.size();
		if (numberToCompare > ((ByteArrayByteString) other).size()) {
			Checks.checkLength(numberToCompare, this.size());
			return false;
		} else if (numberToCompare > ((ByteArrayByteString) other).size()) {
			throw new IllegalArgumentException(IdFormatter.describeOverrun(numberToCompare, "Ran off end of other: 0, ", ", ").append(((ByteArrayByteString) other).size()).toString());
		}

		byte[] otherArray = ((ByteArrayByteString) other).bytes;
		// The scan starts at each side's offset; with offset 0 and size 3, indices 0 to 2 of both
		// arrays are compared.
		int limit = getOffset() + numberToCompare;
		int thisIndex = getOffset();
		int otherIndex = ((ByteArrayByteString) other).getOffset();

		while (thisIndex < limit) {
			if (bytes[thisIndex] != otherArray[otherIndex]) {
				return false;
			}
			thisIndex++;
			otherIndex++;
		}
		return true;
	}

	@Override
	public byte byteAt(int at) {
		return bytes[at];
	}

	@Override
	public final Iterator iterator() {
		return new ByteIterator(this);
	}

	@Override
	public void copyTo(byte[] target, int length) {
		// Copies the first length bytes into the start of target; a length larger than either
		// array makes arraycopy throw IndexOutOfBoundsException.
		System.arraycopy(bytes, 0, target, 0, length);
	}

	public int getOffset() {
		return 0;
	}

	public byte internalByteAt(int index) {
		return bytes[index];
	}

	@Override
	public int size() {
		return bytes.length;
	}
}
