// Stand-in for the ads SDK's shaded key-data message: a key type URL and its serialized value.
package app.signals;

public final class ik1 {
    public final String typeUrl;
    public final Object value;

    public ik1(String typeUrl, Object value) {
        this.typeUrl = typeUrl;
        this.value = value;
    }

    public String v() {
        return typeUrl;
    }

    public Object w() {
        return value;
    }
}
