// Stand-in for the Play services internal listener-removal result.
package callbacks;

public class RemovalResult {}
