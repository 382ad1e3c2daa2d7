/*
 * Checks that a blank collector id and a null collector are refused with IllegalArgumentException,
 * and that envelopes built from equal collectors and the same long value are equal and share a
 * hash code.
 */
package com.vmware.ph.client.api.commondataformat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.vmware.ph.client.api.commondataformat.dimensions.Collector;

import org.junit.jupiter.api.Test;

class PayloadEnvelopeTest {

   @Test
   void collectorAndEnvelopeRefuseMissingIdsAndCompareByValue() {
      assertThrows(IllegalArgumentException.class, () -> new Collector(" ", "i-1"));
      assertThrows(IllegalArgumentException.class, () -> new PayloadEnvelope(null));

      PayloadEnvelope envelope = new PayloadEnvelope(new Collector("c-1", "i-1"), 42L);
      assertEquals(envelope, new PayloadEnvelope(new Collector("c-1", "i-1"), 42L));
      assertEquals(envelope.hashCode(), new PayloadEnvelope(new Collector("c-1", "i-1"), 42L).hashCode());
      // Only the instance id differs here, and that is enough to make the envelopes unequal.
      assertNotEquals(envelope, new PayloadEnvelope(new Collector("c-1", "i-2"), 42L));
   }
}
