/*
 * Checks from outside which endpoint and port name each way of getting a sag2 port from the
 * locator produces. It also checks which misuses throw ServiceException, and that calling a port
 * where nothing listens ends in RemoteException. JUnit builds a new test-class instance for each
 * test, so each test starts from a fresh locator.
 */
package symeria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.net.ServerSocket;
import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.client.Stub;
import org.junit.Test;

public class SOAPWebServiceInterfaceServiceLocatorTest {

    private final SOAPWebServiceInterfaceServiceLocator locator = new SOAPWebServiceInterfaceServiceLocator();

    /**
     * Every port the locator returns is an Axis Stub, so the endpoint is read back through the
     * standard endpoint address property.
     */
    private static String endpoint(Object port) {
        return String.valueOf(((Stub) port)._getProperty(Stub.ENDPOINT_ADDRESS_PROPERTY));
    }

    @Test
    public void portsFollowTheLocatorsAddress() throws Exception {
        assertEquals("http://tracker.example:8080/rpc/soap/sag2?wsdl", endpoint(locator.getsag2()));
        assertEquals("sag2", ((Stub) locator.getsag2()).getPortName().getLocalPart());
        locator.setsag2EndpointAddress("http://localhost:1/a");
        assertEquals("http://localhost:1/a", endpoint(locator.getsag2()));
        locator.setEndpointAddress("sag2", "http://localhost:1/b");
        assertEquals("http://localhost:1/b", endpoint(locator.getsag2()));
        // The test expects only the QName's local part to matter: the namespace "any" still
        // addresses the sag2 port.
        locator.setEndpointAddress(new QName("any", "sag2"), "http://localhost:1/c");
        assertEquals("http://localhost:1/c", endpoint(locator.getPort(SOAPWebServiceInterface.class)));
        assertEquals("http://localhost:1/d", endpoint(locator.getsag2(new URL("http://localhost:1/d"))));

        // An unknown port name still yields a stub, carrying that name and the address set last
        // ("/c").
        Stub other = (Stub) locator.getPort(new QName("urn:x", "other"), SOAPWebServiceInterface.class);
        assertEquals(new QName("urn:x", "other"), other.getPortName());
        assertEquals("http://localhost:1/c", endpoint(other));
    }

    @Test
    public void errorsAreServiceExceptions() {
        // Port names are matched case-sensitively, so "Sag2" is rejected.
        assertThrows(ServiceException.class, () -> locator.setEndpointAddress("Sag2", "http://localhost:1/"));
        assertThrows(ServiceException.class, () -> locator.getPort(Runnable.class));
        // The setter accepts an unparsable address; the test expects the failure only when a port
        // is built from it.
        locator.setsag2EndpointAddress("no address");
        assertThrows(ServiceException.class, locator::getsag2);
        assertThrows(ServiceException.class, () -> locator.getPort(SOAPWebServiceInterface.class));
    }

    @Test
    public void callWithNothingListeningIsARemoteException() throws Exception {
        int port;
        // Binding port 0 gets a free port, and closing the socket right away leaves nothing
        // listening there, so the later call's connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        SOAPWebServiceInterface sag = locator.getsag2(new URL("http://127.0.0.1:" + port + "/"));
        assertThrows(RemoteException.class, sag::iTrac_WSI_GetProjectKeys);
    }
}
