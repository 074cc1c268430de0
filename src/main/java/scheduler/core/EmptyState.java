/*
 * An Incomplete job state with no handler list; it records only whether the job is active or new,
 * which toString reports.
 */
package scheduler.core;

import kotlinx.coroutines.Incomplete;
import kotlinx.coroutines.NodeList;

public final class EmptyState implements Incomplete {
  public final boolean active;

  @Override
  public String toString() {
    return "Empty{" + (isActive() ? "Active" : "New") + '}';
  }

  public EmptyState(boolean active) {
    this.active = active;
  }

  @Override
  public NodeList getList() {
    return null;
  }

  @Override
  public boolean isActive() {
    return active;
  }
}
