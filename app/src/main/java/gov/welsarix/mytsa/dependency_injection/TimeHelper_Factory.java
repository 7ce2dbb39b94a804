/*
 * Supplies TimeHelper objects, which need no dependencies; every get constructs a new one.
 */
package gov.welsarix.mytsa.dependency_injection;

import dagger.internal.Factory;

public final class TimeHelper_Factory implements Factory<TimeHelper> {
  @Override
  public TimeHelper get() {
    return newInstance();
  }

  public static TimeHelper_Factory create() {
    // Every call returns the same factory held by InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static TimeHelper newInstance() {
    return new TimeHelper();
  }

  /**
   * The holder class defers creating the shared factory until create first runs, and JVM class
   * initialization makes that creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final TimeHelper_Factory INSTANCE = new TimeHelper_Factory();
  }
}
