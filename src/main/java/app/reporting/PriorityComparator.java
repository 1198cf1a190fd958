package app.reporting;

import java.util.Comparator;

public final class PriorityComparator implements Comparator {
  /** 
   * Evaluate priority of runnable objects.
   * @param runnable object.
   * @return priority of runnable.
  */
  public static int priorityOf(Runnable runnable) {
    // Fewer attempts sort first. Null, unrelated runnables and wrappers whose reference yields
    // null get Integer.MAX_VALUE and sort last.
    if (runnable != null) {
      if (runnable instanceof com.flurry.sdk.cv) {
        // A wrapped runnable must be a RetryRunnable, or the cast throws.
        RetryRunnable r = (RetryRunnable) ((Runnable) ((com.flurry.sdk.cv) runnable)
                .a());

        if (r != null) {
          return r.attempts;
        }
      } else if (runnable instanceof RetryRunnable) {
        return ((RetryRunnable) runnable).attempts;
      }

    }

    return 2147483647;
  }

  /** 
   * Compare priorities of runnable objects.
   * @param object1 object.
   * @param object2 object.
   * @return -1 if priority of first object less than second or +1 if greater.
  */
  @Override
  public final int compare(Object object1, Object object2) {
    // Both arguments must be Runnables. Sorting is ascending by attempts, and ties return 0.
    int priority1 = priorityOf((Runnable) object1);
    int priority2 = priorityOf((Runnable) object2);
    if (priority1 < priority2) {
      return -1;
    } else {
      return priority1 > priority2 ? 1 : 0;
    }
  }
}
