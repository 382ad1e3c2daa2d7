/*
 * Example: sends health data to the Product Health service at the endpoint given as the
 * argument, then prints the collector's manifest.
 * Run: java -cp 'target/classes:target/dependency/*' examples/SendHealthData.java http://localhost:PORT
 */
import com.vmware.ph.client.api.PhClient;
import com.vmware.ph.client.api.PhClientImpl;
import com.vmware.ph.client.api.commondataformat.PayloadBuilder;
import com.vmware.ph.client.api.commondataformat.dimensions.Collector;
import com.vmware.ph.client.api.commondataformat.types.FreeFormData;
import com.vmware.ph.client.api.commondataformat.types.Resource;
import com.vmware.ph.client.api.commondataformat.types.Resource.KeyValue;
import com.vmware.ph.client.api.commondataformat.types.nontoplevel.AnyPrimitive;
import com.vmware.ph.client.api.commondataformat.types.nontoplevel.RelatedResource;

import java.util.List;

public class SendHealthData {

   public static void main(String[] args) throws Exception {
      Collector collector = new Collector("example.collector", "instance-1");
      // Closing the client waits for the send queued by the add call below, so the program does
      // not exit before that send is done.
      try (PhClient client = new PhClientImpl(args[0], collector)) {
         // After the type and the id come alternating attribute keys and values.
         Resource host = new Resource("host", "host-1", "name", "esx-01", "cpuCores", 16);
         // The relation names the host by its id, host-1.
         Resource vm = new Resource("vm", "vm-1",
               KeyValue.fromArray(new Object[] { "name", "web-01", "poweredOn", true }),
               new RelatedResource[] { new RelatedResource("runsOn", "host-1") });
         // Two rows of two values each.
         FreeFormData cpu = new FreeFormData("cpuUsage", "vm-1-cpu", List.of(
               new AnyPrimitive[] { new AnyPrimitive(1765411200000L), new AnyPrimitive(12.5) },
               new AnyPrimitive[] { new AnyPrimitive(1765411260000L), new AnyPrimitive(40.0) }));

         // get() blocks until the POST is answered; a failure is rethrown wrapped in
         // ExecutionException, which main lets escape.
         client.sendPayload(new PayloadBuilder().add(host, vm).add(cpu).build()).get();
         client.add(new Resource("datastore", "ds-1", "capacityGb", 512L));
         System.out.println(client.getManifest(collector.getCollectorId(), collector.getCollectorInstanceId()));
      }
   }
}
