// Stand-in for the ads SDK's report settings that SampledReporter holds; no member is called.
package app.signals;

public class ReportSettings {
}
