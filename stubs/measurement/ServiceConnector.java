// Stand-in for the measurement SDK's internal service connection.
package measurement;

public class ServiceConnector {
    public ServiceClient owner;
}
