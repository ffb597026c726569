/*
 * Converts seconds or days into a tick count at a fixed 20 ticks per second, kept as an unrounded
 * double; for example, 1.5 seconds gives 30 ticks and one day gives 1,728,000.
 */
package a78369a5e85ab4f6c99fe1fa7aabc82ac;

public class Duration {

	private static final double TICKS_PER_SECOND = 20.0;

	private final double ticks;

	private Duration(final double ticks) {
		this.ticks = ticks;
	}

	public static Duration fromSeconds(final double seconds) {
		return new Duration(seconds * TICKS_PER_SECOND);
	}

	public static Duration fromDays(final double days) {
		return fromSeconds(days * 24.0 * 60.0 * 60.0);
	}

	public double getTicks() {
		return ticks;
	}

}
