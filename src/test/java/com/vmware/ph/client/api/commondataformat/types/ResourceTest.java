/*
 * Checks how a Resource gets its attributes, as alternating keys and values passed to
 * KeyValue.fromArray or to the varargs constructor, and which inputs it refuses.
 */
package com.vmware.ph.client.api.commondataformat.types;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.vmware.ph.client.api.commondataformat.types.Resource.KeyValue;
import com.vmware.ph.client.api.commondataformat.types.nontoplevel.AnyPrimitive;
import com.vmware.ph.client.api.commondataformat.types.nontoplevel.RelatedResource;

import org.junit.jupiter.api.Test;

class ResourceTest {

   @Test
   void attributesComeFromInterleavedKeysAndValues() {
      KeyValue[] attributes = KeyValue.fromArray(
            new Object[] { "name", "vm-1", "on", true, "mem", 4L, "load", 0.5, "cpus", 2 });
      RelatedResource[] relations = { new RelatedResource("runsOn", "host-1") };
      Resource resource = new Resource("vm", "vm-1", attributes, relations);

      assertArrayEquals(new KeyValue[] {
            new KeyValue("name", new AnyPrimitive("vm-1")),
            new KeyValue("on", new AnyPrimitive(1)),
            new KeyValue("mem", new AnyPrimitive(4L)),
            new KeyValue("load", new AnyPrimitive(0.5)),
            new KeyValue("cpus", new AnyPrimitive(2)) }, resource.getAttributes());
      assertArrayEquals(relations, resource.getRelations());
      // The varargs constructor yields the same attributes as fromArray.
      assertArrayEquals(attributes, new Resource("vm", "vm-1", "name", "vm-1", "on", true,
            "mem", 4L, "load", 0.5, "cpus", 2).getAttributes());
   }

   @Test
   void refusesMalformedResources() {
      // Refused in turn: a key with no value, a non-String key, a float value (a double is
      // accepted), a blank type and an empty id.
      assertThrows(IllegalArgumentException.class, () -> new Resource("vm", "vm-1", "name"));
      assertThrows(IllegalArgumentException.class, () -> new Resource("vm", "vm-1", 1, "x"));
      assertThrows(IllegalArgumentException.class, () -> new Resource("vm", "vm-1", "load", 0.5f));
      assertThrows(IllegalArgumentException.class, () -> new Resource(" ", "vm-1"));
      assertThrows(IllegalArgumentException.class, () -> new Resource("vm", ""));
   }
}
