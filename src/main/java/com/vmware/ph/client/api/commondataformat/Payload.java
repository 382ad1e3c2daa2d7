package com.vmware.ph.client.api.commondataformat;

import com.vmware.ph.client.api.commondataformat.types.FreeFormData;
import com.vmware.ph.client.api.commondataformat.types.Resource;

import java.util.List;

/**
 * Interface defining a container of data that will be immediately sent by a PH
 * client. {@link PayloadBuilder} should be used for building payloads.
 */
public interface Payload {

   /**
    * List of Free form data streams in the CDF document.
    *
    * @return A list of {@link FreeFormData} representing the streams.
    */
   List<FreeFormData> getFreeforms();

   /**
    * List of resources in the CDF document.
    *
    * @return A list of {@link Resource} representing the resources.
    */
   List<Resource> getResources();

   /**
    * Gets the collection id of the payload.
    *
    * @return the collection id of the payload if set, or {@code null} otherwise.
    */
   @Nullable
   public String getCollectionId();
}
