package cn.cp.lib.procedures;

public class ReactorRangeCalculateProcedure {
	// the configured range is reached at level 4, proportionally less below it
	public static double execute(double range, double level) {
		// Example: range 8 at level 3 gives 6; range 5 at level 1 gives floor(1.25) = 1.
		return Math.floor(range * level / 4);
	}
}
