/*
 * Wraps a non-null String that getValue and toString return as is, with equality and hash code
 * taken from that string.
 */
package app.json.util;

import serialization.SerializableText;

import java.io.Serializable;

public class SerializedString implements SerializableText, Serializable
{
    public final String value;

    public SerializedString(String v)
    {
        if (v == null) throw new IllegalStateException("Null String illegal for SerializedString");
        value = v;
    }
    
    @Override
    public final String getValue() { return value; }
    
    @Override
    public final boolean equals(Object o)
    {
        if (o == this) return true;
        // Compares exact classes, so an instance of a subclass never equals a SerializedString.
        if (o == null || o.getClass() != SerializedString.class) return false;
        final SerializedString other = (SerializedString) o;
        return value.equals(other.value);
    }
    
    @Override
    public final int hashCode() { return value.hashCode(); }

    @Override
    public final String toString() { return value; }
}
