package com.vmware.ph.client.api.commondataformat.types;

/**
 * Represents a type of data that is allowed by CDF.
 */
public interface CdfAble {
}
