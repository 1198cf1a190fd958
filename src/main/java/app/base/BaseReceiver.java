package app.base;

import app.receiver.ReceiverInjector;

/**
 * Gathers the broadcast receiver injector into one type.
 */
public abstract class BaseReceiver implements ReceiverInjector, ie.a_2 {
}
