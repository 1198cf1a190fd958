/*
 * Pairs the receiver injector contract with Hilt's generated-component marker; it has no members.
 */
package app.base;

import app.receiver.ReceiverInjector;
import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseReceiver implements ReceiverInjector, GeneratedComponent {
}
