/*
 * Checks how FreeFormData stores its rows of AnyPrimitive values: from one row or from a list of
 * rows, with null rows dropped, handed out as copies, and compared by row contents.
 */
package com.vmware.ph.client.api.commondataformat.types;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.vmware.ph.client.api.commondataformat.types.nontoplevel.AnyPrimitive;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class FreeFormDataTest {

   private static AnyPrimitive[] row(Object... values) {
      // Builds a row by mapping each value through AnyPrimitive.fromObject.
      return Arrays.stream(values).map(AnyPrimitive::fromObject).toArray(AnyPrimitive[]::new);
   }

   @Test
   void keepsRowsSkippingNullOnes() {
      FreeFormData single = new FreeFormData("cpu", "s-1", row("t1", 10));
      assertEquals(1, single.getData().size());
      assertArrayEquals(row("t1", 10), single.getData().get(0));

      // Three rows go in and the null one is dropped, leaving two, so index 1 is the t2 row.
      FreeFormData several = new FreeFormData("cpu", "s-1", Arrays.asList(row("t1", 10), null, row("t2", 20)));
      List<AnyPrimitive[]> data = several.getData();
      assertEquals(2, data.size());
      assertArrayEquals(row("t2", 20), data.get(1));

      // Changing a returned row and clearing the returned list leaves the stored data unchanged,
      // so getData hands out copies of both the list and its rows.
      data.get(0)[0] = new AnyPrimitive("changed");
      data.clear();
      assertArrayEquals(row("t1", 10), several.getData().get(0));
   }

   @Test
   void equalWhenTypeIdAndRowsAreEqual() {
      FreeFormData data = new FreeFormData("cpu", "s-1", List.of(row("t1", 10), row("t2", 20)));

      assertEquals(data, new FreeFormData("cpu", "s-1", List.of(row("t1", 10), row("t2", 20))));
      assertEquals(data.hashCode(),
            new FreeFormData("cpu", "s-1", List.of(row("t1", 10), row("t2", 20))).hashCode());
      // Only the last value differs, 20 against 21, and that is enough for inequality, so rows
      // compare by content.
      assertNotEquals(data, new FreeFormData("cpu", "s-1", List.of(row("t1", 10), row("t2", 21))));
   }
}
