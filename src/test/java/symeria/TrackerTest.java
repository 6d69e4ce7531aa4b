/*
 * Runs itracClient and every interface operation against the in-memory server from the stubs
 * folder, loaded with stubs/issues.xml. startTracker must run first: it starts the server, stores
 * its address in the sag2.address system property and builds the shared port from that property.
 * lookup swaps System.out to capture what itracClient prints for one issue key.
 */
package symeria;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

// The jobs against the stand-in tracker, started here on a free loopback port.
public class TrackerTest {

    private static HttpServer tracker;
    private static SOAPWebServiceInterface sag;

    @BeforeClass
    public static void startTracker() throws Exception {
        // Port 0 lets the system choose a free port; the port actually bound is read back from the
        // server's address.
        tracker = stubs.itracServer.start(0, "stubs/issues.xml");
        // Set before any test runs, so code that reads sag2.address sees this server.
        System.setProperty("sag2.address", "http://localhost:" + tracker.getAddress().getPort() + "/rpc/soap/sag2");
        SOAPWebServiceInterfaceServiceLocator locator = new SOAPWebServiceInterfaceServiceLocator();
        locator.setsag2EndpointAddress(System.getProperty("sag2.address"));
        sag = locator.getsag2();
    }

    @AfterClass
    public static void stopTracker() {
        tracker.stop(0);
    }

    private static String input(String fields) {
        return "<iTracWSIInput><iTracWSIFields>" + fields + "</iTracWSIFields></iTracWSIInput>";
    }

    private static String lookup(String issueKey) throws Exception {
        // The original stream is restored in finally, so a lookup that throws cannot leave later
        // output captured.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            new itracClient().getIssueDetails(issueKey);
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    @Test
    public void lookupPrintsTheIssue() throws Exception {
        // endsWith checks only the tail of the output, so anything itracClient prints before these
        // lines does not affect the test.
        assertTrue(lookup("pie-26996").endsWith("product info=PIE-SRV\nrepotedVersion=4.2.1\ncustomer issue\nPivotalIds=1-4471, 1-4502\n"));
        assertTrue(lookup("pie-27010").endsWith("repotedVersion=4.3.0\ninternal issue so no pivotal or support incident\n"));
        assertTrue(lookup("pie-1").endsWith("Issue doesnt exist\n"));
    }

    @Test
    public void everyOperationIsAnswered() throws Exception {
        for (Method operation : SOAPWebServiceInterface.class.getMethods()) {
            // Each interface method is invoked by reflection. Methods with no parameters, such as
            // iTrac_WSI_GetProjectKeys, get no arguments; all the others get the same ProjectKey
            // input.
            Object reply = operation.getParameterCount() == 0 ? operation.invoke(sag) : operation.invoke(sag, input("<ProjectKey>x</ProjectKey>"));
            // The array operation's items are joined into one string, so its echoed Operation
            // element can be found like the others.
            String text = reply instanceof String[] ? String.join("", (String[]) reply) : (String) reply;
            assertTrue(text, text.contains("<Operation>" + operation.getName() + "</Operation>"));
        }
    }
}
