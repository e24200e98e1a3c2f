/*
 * Immutable-looking event that carries two parallel arrays, values and their boolean flags, where
 * flags[i] belongs to values[i]. Callers read a flag either by position or by finding the matching
 * value.
 */
package app.core;


import java.util.EventObject;


public class ArrayEvent extends EventObject {
	public Object values[];
	public boolean flags[];

	public ArrayEvent(Object source, Object values[], boolean flag[]) {
		super(source);
		this.values = values;
		this.flags = flag;
	}

	public Object[] getValues() {
		int Size;
		// Returns a copy, so changes to the returned array do not reach this event's values; the
		// flags array is never copied.
		Object values[] = new Object[Size = this.values.length];
		System.arraycopy(this.values, 0, values, 0, Size);
		return values;
	}

	public Object getFirstValue() {
		return values[0];
	}

	public boolean getFirstFlag() {
		return this.flags[0];
	}

	public boolean flagOf(Object val) {
		// Scans from the end, so if a value appears twice the flag of the later entry wins. A null
		// element in values throws NullPointerException, and no match throws
		// IllegalArgumentException.
		for (int i = this.values.length - 1; i >= 0; i--) {
			if (values[i].equals(val)) {
				return this.flags[i];
			}
		}

		throw new IllegalArgumentException(StringDecoder.decode(""));
	}

	public boolean getFlag(int Index) {
		// The index is checked against values.length, not flags.length, on the assumption that
		// both arrays have the same length.
		if (values == null || Index < 0 || Index >= values.length) {
			throw new IllegalArgumentException(StringDecoder.decode(""));
		}
		return this.flags[Index];
	}

	public Object withSource(Object source) {
		// The new event shares the same values and flags arrays as this one.
		return new ArrayEvent(source, values, this.flags);

	}

}
