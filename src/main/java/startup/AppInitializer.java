/*
 * Creates startup Initializer components depth-first, so a component's dependencies are created
 * before its own create runs. Every result is cached by class, so each component is created at
 * most once per AppInitializer. All work runs under one static lock, and the caller-supplied
 * initializing set holds the chain currently being built so that cycles can be detected. A failure
 * while constructing or creating a component, including a cycle found in a dependency, is rethrown
 * wrapped in StartupException.
 */
package startup;

import android.content.Context;
import android.os.Trace;

import androidx.startup.Initializer;
import androidx.startup.StartupException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppInitializer {

  public static final Object lock = new Object();

  public static volatile AppInitializer instance;

  public final Context appContext;
  public final Set<Class<? extends Initializer<?>>> discovered;
  /**
   * Keyed by component class. Lookups use containsKey, so a stored null result still counts as
   * initialized.
   */
  public final Map<Class<?>, Object> initialized;

  public AppInitializer(Context context) {
    appContext = context.getApplicationContext();
    discovered = new HashSet<>();
    initialized = new HashMap<>();
  }

  public <T> T initializeComponent(
      Class<? extends Initializer<?>> component,
      Set<Class<?>> initializing) {
    // The lock is static, so initialization is serialized across all AppInitializer instances.
    // Recursion re-enters the lock on the same thread, which Java monitors allow.
    synchronized (AppInitializer.lock) {
      boolean isTracingEnabled = androidx.tracing.Trace.isEnabled();
      try {
        if (isTracingEnabled) {
          Trace.beginSection(component.getSimpleName());
        }
        // A component met again while it is still initializing means a dependency cycle.
        if (initializing.contains(component)) {
          String message = String.format("Cannot initialize %s. Cycle detected.", component.getName());
          throw new IllegalStateException(message);
        }
        T result;
        if (!initialized.containsKey(component)) {
          initializing.add(component);
          try {
            Initializer<?> initializer =
                (Initializer<?>) component.getDeclaredConstructor().newInstance();
            List dependencies = initializer.dependencies();
            if (!dependencies.isEmpty()) {
              for (Class dependency : (List<Class>) dependencies) {
                if (!initialized.containsKey(dependency)) {
                  // For example, suppose A depends on B and B depends on C. A call for A adds A
                  // and recurses to B, which adds B and recurses to C, so C is created first, then
                  // B, then A. If C listed A as a dependency, the nested call would find A in
                  // initializing and throw.
                  initializeComponent(dependency, initializing);
                }
              }
            }
            result = (T) initializer.create(appContext);
            initializing.remove(component);
            initialized.put(component, result);
          } catch (Throwable throwable) {
            throw new StartupException(throwable);
          }
        } else {
          result = (T) initialized.get(component);
        }
        return result;
      } finally {
        Trace.endSection();
      }
    }
  }
}
