package app.di;

/** Guava's CollectPreconditions.checkEntryNotNull, which is package-private in Guava. */
final class CollectPreconditions {
	private CollectPreconditions() {
	}

	static void checkEntryNotNull(Object key, Object value) {
		if (key == null) {
			throw new NullPointerException("null key in entry: null=" + value);
		}
		if (value == null) {
			throw new NullPointerException("null value in entry: " + key + "=null");
		}
	}
}
