/*
 * Reports whether Double.valueOf accepts the text, so "NaN" and " 2 " both count.
 */
package a78369a5e85ab4f6c99fe1fa7aabc82ac;

public class UtilMethods {

	public static boolean isNumber(final String text) {
		try {
			Double.valueOf(text);
			return true;
		} catch (final NumberFormatException exception) {
			return false;
		}
	}

}
