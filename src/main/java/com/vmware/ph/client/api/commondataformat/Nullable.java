package com.vmware.ph.client.api.commondataformat;

/**
 * Annotation, marking the field as nullable (not mandatory in the CDF document
 * schema), making it not used when producing the CDF document for this field,
 * therefore having to use a nullable type (common primitives as long/int/float
 * do not support null).
 *
 */
public @interface Nullable {
}
