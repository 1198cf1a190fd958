// Stand-in for the ads SDK's internal result callback.
package app.signals;

public interface ResultCallback {}
