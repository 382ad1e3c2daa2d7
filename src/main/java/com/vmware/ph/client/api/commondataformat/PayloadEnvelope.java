/*
 * Pairs the collector that produced a payload with a millisecond timestamp, refusing a null
 * collector at construction. Equality, hashing and string form come from reflection over both
 * fields, so two envelopes are equal only when collector and timestamp both match.
 */
package com.vmware.ph.client.api.commondataformat;

import com.vmware.ph.client.api.commondataformat.dimensions.Collector;
import com.vmware.ph.client.api.commondataformat.types.CdfAble;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

@Governed
@Immutable
public class PayloadEnvelope implements CdfAble {

   private final Collector collector;

   private final long timestamp;

   public PayloadEnvelope(Collector collector) {
      // Stamps with the current wall-clock time in epoch milliseconds, so two envelopes built for
      // one collector at different moments are unequal.
      this(collector, System.currentTimeMillis());
   }

   public PayloadEnvelope(Collector collector, long timestamp) {
      if (collector == null) {
         throw new IllegalArgumentException("The collector must not be null.");
      }

      this.collector = collector;
      this.timestamp = timestamp;
   }

   public Collector getCollector() {
      return collector;
   }

   public long getTimestamp() {
      return this.timestamp;
   }

   @Override
   public int hashCode() {
      // Built from the same fields that equals compares, which keeps hashing consistent with
      // equality.
      return HashCodeBuilder.reflectionHashCode(this);
   }

   @Override
   public boolean equals(Object obj) {
      return EqualsBuilder.reflectionEquals(this, obj);
   }

   @Override
   public String toString() {
      return new ReflectionToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE).toString();
   }
}
