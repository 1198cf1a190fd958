// Stand-in for the ads SDK's internal service request parcel.
package app.signals;

public class ServiceRequest {}
