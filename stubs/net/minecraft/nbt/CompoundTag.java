// Stand-in for Minecraft's CompoundTag: named values and nested tags.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void m_128365_(String key, CompoundTag tag) {
        values.put(key, tag);
    }

    /** The nested tag under the key, or an empty one. */
    public CompoundTag m_128469_(String key) {
        return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    public boolean m_128441_(String key) {
        return values.containsKey(key);
    }

    public void m_128359_(String key, String value) {
        values.put(key, value);
    }

    /** The string under the key, or "". */
    public String m_128461_(String key) {
        return values.get(key) instanceof String value ? value : "";
    }

    public void m_128350_(String key, float value) {
        values.put(key, value);
    }

    /** The float under the key, or 0. */
    public float m_128457_(String key) {
        return values.get(key) instanceof Float value ? value : 0;
    }

    public void m_128473_(String key) {
        values.remove(key);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CompoundTag tag && tag.values.equals(values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
