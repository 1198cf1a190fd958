// Stand-in for the Play services internal sign-in options.
package signinapi;

public class SignInConfig {}
