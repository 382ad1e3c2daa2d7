/*
 * Contract for types that expose a string identifier through getId.
 */
package com.vmware.ph.client.api.commondataformat.types;

public interface Identifiable {

   String getId();

}
