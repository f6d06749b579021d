/*
 * Supplies a collection of Protocol descriptors to whatever code collects them.
 */
package app.protocol.api;

import java.util.Collection;

import app.protocol.model.Protocol;

public interface ProtocolProvider {
    Collection<Protocol> provideProtocols();
}
