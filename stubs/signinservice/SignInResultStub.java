// Stand-in for the Play services internal sign-in callbacks binder stub.
package signinservice;

public abstract class SignInResultStub {}
