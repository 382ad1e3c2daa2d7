package com.vmware.ph.client.api.commondataformat;

/**
 * Annotation, marking the class and its fields to be immutable. The following
 * modifications should be applied to such classes when they are generated:
 * <ul>
 * <li>All fields marked as immutable must be set through the constructor, and
 * all their setters should not be generated, except for when generating builder
 * classes.
 * <li>Fields with types native to the target language should be correctly
 * represented when they are immutable.
 * </ul>
 */
public @interface Immutable {
}
