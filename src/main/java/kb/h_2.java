package kb;

import java.util.Map;

import com.google.common.collect.ImmutableMap;

/** Obfuscated Guava RegularImmutableMap.create(n, alternatingKeysAndValues). */
public final class h_2 {
	private h_2() {
	}

	@SuppressWarnings("unchecked")
	public static <K, V> Map<K, V> g(int size, Object[] alternatingKeysAndValues) {
		ImmutableMap.Builder<K, V> builder = ImmutableMap.builderWithExpectedSize(size);
		for (int i = 0; i < size; i++) {
			builder.put((K) alternatingKeysAndValues[2 * i], (V) alternatingKeysAndValues[2 * i + 1]);
		}
		return builder.buildOrThrow();
	}
}
