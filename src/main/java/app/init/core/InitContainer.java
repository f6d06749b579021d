/*
 * Supplies a batch of initializers that InitManager groups by process and runs.
 */
package app.init.core;

import java.util.Collection;

public interface InitContainer {
    Collection<AppInit> provideInits();
}
