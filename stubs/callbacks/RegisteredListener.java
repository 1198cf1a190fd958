// Stand-in for the Play services internal registered listener.
package callbacks;

public class RegisteredListener {}
