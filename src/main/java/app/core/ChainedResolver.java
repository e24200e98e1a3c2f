package app.core;

public class ChainedResolver implements Matchable {
	private Matchable first, second;

	/**
	 * Creates a matchable that looks up a requested symbol first in the primary
	 * Matchable and, if no match was found there, in the secondary Matchable.
	 * 
	 * @param first
	 *            the primary Matchable
	 * @param second
	 *            the secondary Matchable
	 */
	public ChainedResolver(Matchable first, Matchable second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public MibSymbol resolve(String name, boolean exclude) {
		MibSymbol all;
		return ((all = first.resolve(name, exclude)) == null) ? second.resolve(name, exclude) : all;
	}

	@Override
	public String toString() {
		return first.toString() + AbstractVertex.decryptString("") + second.toString();
	}
}
