/*
 * Singleton holding three task runners created when the class loads: two independent ones and a
 * third derived from the second. Only the primary runner is exposed; the other two are reachable
 * only inside this class.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class SchedulerHolder {

    @NotNull
    public static final SchedulerHolder INSTANCE = new SchedulerHolder();
    private static final TaskRunners.Runner primaryScheduler =
		TaskRunners.Factory.create();
    private static final TaskRunners.Runner secondaryScheduler =
		TaskRunners.Factory.create();
    private static final TaskRunners.Runner ioScheduler =
		TaskRunners.Factory.createFrom(secondaryScheduler);

    private SchedulerHolder() {
    }

	public final TaskRunners.Runner getPrimaryScheduler() {
        return primaryScheduler;
    }
}
