package app.base;

/**
 * Gathers the delegate-level interfaces into one type.
 */
public abstract class BaseDelegate implements ge.b_2.b_3, ie.a_2 {
}
