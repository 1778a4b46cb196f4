/*
 * Joins ResultCallback3 and ResultCallback2 so one object can serve as either.
 */
package unnamed;

public interface CombinedListener extends ResultCallback3, ResultCallback2 {}
