// Stand-in for Play Core's internal app-update manager.
package app.indicator;

public interface UpdateManager {}
