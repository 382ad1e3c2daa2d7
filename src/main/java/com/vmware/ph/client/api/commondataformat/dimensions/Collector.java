package com.vmware.ph.client.api.commondataformat.dimensions;

import com.vmware.ph.client.api.commondataformat.Governed;
import com.vmware.ph.client.api.commondataformat.Immutable;
import com.vmware.ph.client.api.commondataformat.Nullable;
import com.vmware.ph.client.api.util.CustomToStringBuilder;
import com.vmware.ph.client.api.util.PhValidate;

import java.util.Objects;

/**
 * Represents the Collector definition used for a particular
 * {@link com.vmware.ph.client.api.commondataformat.Payload}. It consists of a collector ID (the
 * most specific collector ID available to the product and its build)
 * and a collector instance id - the ID of the actual collector, when multiple
 * collectors of the same type are sending data to
 * the Product Health Service.
 *
 */
@Immutable
public class Collector {

    @Governed.Value
    private final String collectorId;

    /**
     * Only the format of the instance ID is governed, not its values.
     */
    @Governed.Format
    private final String collectorInstanceId;

    /**
     * Constructor for Collector.
     *
     * @param collectorId         The required non-blank ID for the collector
     *                            emitting this data.
     * @param collectorInstanceId The nullable instance ID for the collector
     *                            emitting this data.
     */
    public Collector(String collectorId, String collectorInstanceId) {
        // Null is rejected before the blank check, each with its own message.
        PhValidate.notNull(collectorId, "collectorId");
        PhValidate.notBlank(collectorId, "Please provide a non-blank collectorId.");
        this.collectorId = collectorId;
        // The instance ID is stored as given with no check, so null or blank values are accepted.
        this.collectorInstanceId = collectorInstanceId;
    }

    /**
     * Gets the non-blank ID for the collector emitting data.
     *
     * @return collectorId
     */
    public String getCollectorId() {
        return collectorId;
    }

    /**
     * Gets the instance ID for the collector emitting data.
     *
     * @return collectorInstanceId
     */
    @Nullable
    public String getCollectorInstanceId() {
        return collectorInstanceId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(collectorId, collectorInstanceId);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Collector that = (Collector) obj;
        // Both IDs must match. A null instance ID matches only another null one.
        return Objects.equals(this.collectorId, that.collectorId) &&
                Objects.equals(this.collectorInstanceId, that.collectorInstanceId);
    }

    @Override
    public String toString() {
        return new CustomToStringBuilder(this).build();
    }
}
