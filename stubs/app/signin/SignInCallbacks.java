// Stand-in for the Play services GoogleApiManager's internal sign-in callbacks.
package app.signin;

public interface SignInCallbacks {}
