/*
 * Describes a protocol as a class with a uuid and a name. It can be created only through create,
 * which leaves enabled true and cached and sticky false.
 */
package app.protocol.model;

public class Protocol implements Comparable<Protocol> {
    private Class<?> protocolClass;
    private String name;
    private String uuid;
    private boolean enabled;
    private boolean cached;
    private boolean sticky;

    private Protocol() {
        this.enabled = true;
        this.cached = false;
        this.sticky = false;
    }

    public static Protocol create(Class<?> protocolClazz, String uuid, String name) {
        Protocol protocol = new Protocol();
        protocol.protocolClass = protocolClazz;
        protocol.name = name;
        protocol.uuid = uuid;
        return protocol;
    }

    /**
     * Orders by uuid, then by name on a uuid tie: uuid "a" with name "y" sorts after uuid "a" with
     * name "x". Any non-null protocol sorts before null.
     */
    public int compareTo(Protocol protocol) {
        if (protocol == null) {
            return -1;
        } else {
            int compareName = this.uuid.compareTo(protocol.uuid);
            return compareName == 0 ? this.name.compareTo(protocol.name) : compareName;
        }
    }

    public Class<?> getProtocolClass() {
        return this.protocolClass;
    }

    public String getName() {
        return this.name;
    }

    public String getUuid() {
        return this.uuid;
    }
}
