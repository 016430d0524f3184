package com.calbedor.mainlib.business.analysis;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the host's analytics parameter map (analytics, plain): keeps each key with its
 * value and the slot the caller gives, so UmsAnalytics can log them.
 */
public class UmsParams {

    private final Map<String, String> values = new LinkedHashMap<String, String>();
    private final Map<String, Integer> slots = new LinkedHashMap<String, Integer>();

    public UmsParams() {
    }

    public UmsParams put(String key, String value, int slot) {
        values.put(key, value);
        slots.put(key, slot);
        return this;
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder("{");
        for (Map.Entry<String, String> e : values.entrySet()) {
            if (out.length() > 1) {
                out.append(", ");
            }
            out.append(e.getKey()).append('#').append(slots.get(e.getKey())).append('=').append(e.getValue());
        }
        return out.append('}').toString();
    }
}
