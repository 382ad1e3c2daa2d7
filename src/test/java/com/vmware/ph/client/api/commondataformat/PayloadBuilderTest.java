/*
 * Checks that PayloadBuilder gathers resources and streams through both its varargs and its list
 * methods, keeps them in call order, and builds a Payload whose lists cannot be changed and which
 * compares by value.
 */
package com.vmware.ph.client.api.commondataformat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.vmware.ph.client.api.commondataformat.types.FreeFormData;
import com.vmware.ph.client.api.commondataformat.types.Resource;
import com.vmware.ph.client.api.commondataformat.types.nontoplevel.AnyPrimitive;

import java.util.List;

import org.junit.jupiter.api.Test;

class PayloadBuilderTest {

   private final Resource r1 = new Resource("vm", "vm-1", "cpu", 2);
   private final Resource r2 = new Resource("vm", "vm-2");
   private final Resource r3 = new Resource("host", "host-1");
   private final FreeFormData s1 = stream("l-1");
   private final FreeFormData s2 = stream("l-2");

   private static FreeFormData stream(String id) {
      return new FreeFormData("log", id, new AnyPrimitive[] { new AnyPrimitive("line") });
   }

   private Payload build() {
      // r1 and r2 through varargs, then r3 through a list, give the resources [r1, r2, r3]; the
      // streams s1 and s2 are gathered the same way.
      return new PayloadBuilder().add(r1, r2).addResources(List.of(r3))
            .add(s1).addStreams(List.of(s2)).setCollectionId("c-1").build();
   }

   @Test
   void buildsAnUnchangeablePayloadOfAllItemsInOrder() {
      Payload payload = build();

      assertEquals(List.of(r1, r2, r3), payload.getResources());
      assertEquals(List.of(s1, s2), payload.getFreeforms());
      assertEquals("c-1", payload.getCollectionId());
      assertThrows(UnsupportedOperationException.class, () -> payload.getResources().add(r1));
      assertThrows(UnsupportedOperationException.class, () -> payload.getFreeforms().clear());
      // Two separate builds from the same items are equal and have equal hash codes, so equality
      // goes by content, not identity.
      assertEquals(payload, build());
      assertEquals(payload.hashCode(), build().hashCode());
   }
}
