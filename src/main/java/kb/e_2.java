package kb;

import java.util.Arrays;
import java.util.Set;

import com.google.common.collect.ImmutableSet;

/** Obfuscated Guava ImmutableSet; r(n, elements) builds the set of the first n elements. */
public final class e_2 {
	private e_2() {
	}

	@SuppressWarnings("unchecked")
	public static <E> Set<E> r(int n, Object... elements) {
		return (Set<E>) ImmutableSet.copyOf(Arrays.copyOf(elements, n));
	}
}
