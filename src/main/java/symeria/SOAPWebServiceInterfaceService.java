/*
 * Declares the JAX-RPC service for the sag2 port: its address and stub lookups, at that address or
 * at a given URL.
 */
package symeria;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public interface SOAPWebServiceInterfaceService extends Service {
    public String getsag2Address();

    public SOAPWebServiceInterface getsag2() throws ServiceException;

    public SOAPWebServiceInterface getsag2(URL portAddress) throws ServiceException;
}
