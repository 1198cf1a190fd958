// Stand-in for the ads SDK's internal presentation session.
package app.signals;

public class PresentationSession {}
