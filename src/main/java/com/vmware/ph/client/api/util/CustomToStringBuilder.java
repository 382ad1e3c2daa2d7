/*
 * Renders an object as SimpleName[name=value, ...] by reflecting over its class's declared fields,
 * skipping names passed to excludeFields, which returns the builder so calls can chain before
 * build.
 */
package com.vmware.ph.client.api.util;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class CustomToStringBuilder {

    private final Object object;
    private final Set<String> excludedFields = new HashSet<>();

    public CustomToStringBuilder(Object object) {
        this.object = object;
    }

    public CustomToStringBuilder excludeFields(String... fieldNames) {
        if (fieldNames != null) {
            excludedFields.addAll(Arrays.asList(fieldNames));
        }
        return this;
    }

    public String build() {
        if (object == null) {
            return "null";
        }

        StringBuilder sb = new StringBuilder();
        Class<?> clazz = object.getClass();
        sb.append(clazz.getSimpleName()).append("[");

        // Only fields declared by the object's own class are listed, static ones included and
        // inherited ones not, so static constants appear unless excluded by name.
        Field[] fields = clazz.getDeclaredFields();
        boolean firstField = true;
        for (Field field : fields) {
            field.setAccessible(true);

            if (excludedFields.contains(field.getName())) {
                continue;
            }

            try {
                Object value = field.get(object);
                // The separator goes before every printed field after the first, so skipped fields
                // leave no stray comma.
                if (!firstField) {
                    sb.append(", ");
                }
                firstField = false;
                sb.append(field.getName()).append("=");

                // Wrapping the array and stripping all brackets prints elements flat: an int[] of
                // 1 and 2 becomes "1, 2".
                if (value != null && value.getClass().isArray()) {
                    // Handle array printing explicitly
                    sb.append(Arrays.deepToString(new Object[]{value})
                            .replaceAll("[\\[\\]]", ""));
                } else {
                    sb.append(value);
                }
            } catch (IllegalAccessException e) {
                // Ignored, as the field should be accessible
            }
        }

        sb.append("]");
        return sb.toString();
    }
}
