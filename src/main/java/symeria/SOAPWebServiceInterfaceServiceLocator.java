/*
 * Builds Axis client stubs (Sag2SoapBindingStub) for the single sag2 port of the issue-tracking
 * SOAP service. Two mutable fields, the endpoint address and the WSDD service name, are read each
 * time a stub is built. Setters therefore only affect stubs created after them. getsag2 parses the
 * stored address and delegates to getsag2(URL). The generic getPort overloads resolve by interface
 * type or port name, and unknown port names fall back to the interface lookup.
 */
package symeria;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.Remote;
import java.util.HashSet;
import java.util.Iterator;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.EngineConfiguration;
import org.apache.axis.client.Service;
import org.apache.axis.client.Stub;

public class SOAPWebServiceInterfaceServiceLocator extends Service implements SOAPWebServiceInterfaceService {

    public SOAPWebServiceInterfaceServiceLocator() {
    }


    public SOAPWebServiceInterfaceServiceLocator(EngineConfiguration config) {
        super(config);
    }

    public SOAPWebServiceInterfaceServiceLocator(String wsdlLoc, QName sName) throws ServiceException {
        super(wsdlLoc, sName);
    }

    // Use to get a proxy class for sag2
    private String sag2_address = "http://tracker.example:8080/rpc/soap/sag2?wsdl";

    /**
     * Returns the current address, which setsag2EndpointAddress or setEndpointAddress may have
     * replaced.
     */
    public String getsag2Address() {
        return sag2_address;
    }

    // The WSDD service name defaults to the port name.
    private String sag2WSDDServiceName = "sag2";

    public String getsag2WSDDServiceName() { 
        return sag2WSDDServiceName;
    }

    public void setsag2WSDDServiceName(String name) {
        sag2WSDDServiceName = name;
    }

    /**
     * Parses the address on every call, so a malformed value set earlier surfaces here as a
     * ServiceException wrapping the MalformedURLException.
     */
    public SOAPWebServiceInterface getsag2() throws ServiceException {
       URL endpoint;

        try {
            endpoint = new URL(sag2_address);
        }
        catch (MalformedURLException e) {
            throw new ServiceException(e);
        }
        return getsag2(endpoint);
    }

    public SOAPWebServiceInterface getsag2(URL portAddress) throws ServiceException {
        try {
            // An AxisFault from the stub constructor is swallowed and the caller receives null
            // instead of an exception.
            Sag2SoapBindingStub _stub = new Sag2SoapBindingStub(portAddress, this);
            // Copies the current WSDD service name onto the stub, so a name changed through
            // setsag2WSDDServiceName applies to later stubs only.
            _stub.setPortName(getsag2WSDDServiceName());
            return _stub;
        }
        catch (AxisFault e) {
            return null;
        }
    }

    public void setsag2EndpointAddress(String address) {
        sag2_address = address;
    }


    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public Remote getPort(Class serviceEndpointInterface) throws ServiceException {
        // Any Throwable during the check or stub creation, a bad URL included, is rethrown wrapped
        // in ServiceException.
        try {
            if (symeria.SOAPWebServiceInterface.class.isAssignableFrom(serviceEndpointInterface)) {
                Sag2SoapBindingStub _stub = new Sag2SoapBindingStub(new URL(sag2_address), this);
                _stub.setPortName(getsag2WSDDServiceName());
                return _stub;
            }
        }
        catch (Throwable t) {
            throw new ServiceException(t);
        }
        // Reached when the requested interface is not SOAPWebServiceInterface or a subtype of it.
        throw new ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * For the given port name, get the stub implementation.
     * Falls back to the interface lookup for unknown ports.
     */
    public Remote getPort(QName portName, Class serviceEndpointInterface) throws ServiceException {
        // A null port name falls back to lookup by interface alone.
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        String inputPortName = portName.getLocalPart();
        if ("sag2".equals(inputPortName)) {
            return getsag2();
        }
        else  {
            // For a port name other than sag2, the stub comes from the interface lookup and is
            // then relabelled with the caller's QName; the cast relies on that lookup returning an
            // Axis Stub.
            Remote _stub = getPort(serviceEndpointInterface);
            ((Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public QName getServiceName() {
        // Builds a fresh QName per call; its namespace is the fixed WSDL URL, not the current
        // endpoint address.
        return new QName("http://tracker.example:8080/rpc/soap/sag2?wsdl", "SOAPWebServiceInterfaceService");
    }

    private HashSet ports = null;

    public Iterator getPorts() {
        // The port set is filled lazily on first call and holds only the sag2 QName.
        if (ports == null) {
            ports = new HashSet();
            ports.add(new QName("http://tracker.example:8080/rpc/soap/sag2?wsdl", "sag2"));
        }
        return ports.iterator();
    }

    public void setEndpointAddress(String portName, String address) throws ServiceException {
        
// Only the exact local name "sag2" is accepted; any other name, null included, throws.
if ("sag2".equals(portName)) {
            setsag2EndpointAddress(address);
        }
        else 
{ // Unknown Port Name
            throw new ServiceException(" Cannot set Endpoint Address for Unknown Port" + portName);
        }
    }

    public void setEndpointAddress(QName portName, String address) throws ServiceException {
        // Ignores the QName namespace and matches on the local part only.
        setEndpointAddress(portName.getLocalPart(), address);
    }

}
