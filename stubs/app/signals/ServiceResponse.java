// Stand-in for the ads SDK's internal service response parcel.
package app.signals;

public class ServiceResponse {}
