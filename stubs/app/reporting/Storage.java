// Stand-in for the Flurry SDK's internal install-receiver storage.
package app.reporting;

public final class Storage {
}
