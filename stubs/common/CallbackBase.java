// Stand-in for Play Core's internal service callback binder stub.
package common;

public abstract class CallbackBase {}
