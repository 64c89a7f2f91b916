/*
 * Joins key=value pairs with a given delimiter, with none before the first pair. For example, with
 * "&", append("a","1").append("b","2") gives "a=1&b=2". Nothing is encoded here, so callers pass
 * values already encoded.
 */
package de.zenveto.utils.http;

public class QueryBuilder {

	private final StringBuilder builder;
	private final String delimiter;
	private String separator = "";
	
	public QueryBuilder(String delim) {
		delimiter = delim;
		builder = new StringBuilder();
	}
	
	public QueryBuilder append(String key, String value) {
		builder.append(separator)
			.append(key)
			.append("=")
			.append(value);
		separator = delimiter;
		return this;
	}

	@Override
	public int hashCode() {
		return builder.hashCode();
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return builder.toString();
	}

	protected final boolean isEmpty() {
		return builder.length() == 0;
	}
	
	
	
}
