// Stand-in for the Play services internal parcel helper.
package parcelutil;

public class ParcelSupport {
    public static int version = 1;
}
