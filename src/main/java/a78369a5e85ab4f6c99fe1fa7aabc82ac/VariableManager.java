/*
 * Keeps values in one static map keyed by argument-list equality, so equal lists share an entry;
 * setting null removes the key, and a missing key reads as null.
 */
package a78369a5e85ab4f6c99fe1fa7aabc82ac;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VariableManager {

	private static final Map<List<Object>, Object> values = new HashMap<>();

	public static Object getValue(final boolean persistent, final List<Object> $args) {
		return values.get($args);
	}

	public static void setValue(final boolean persistent, final Object value, final List<Object> $args) {
		if (value == null) {
			values.remove($args);
		} else {
			values.put($args, value);
		}
	}

}
