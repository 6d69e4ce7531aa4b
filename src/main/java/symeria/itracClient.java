/*
 * Command-line demo that fetches one fixed issue and prints fields pulled out of the reply.
 * getIssueDetails points a locator at the address from the sag2.address system property, or the
 * built-in default when it is unset. It sends a GetIssue request with a hand-built XML body, then
 * reads the reply with plain string searches rather than an XML parser.
 */
package symeria;

import java.net.MalformedURLException;
import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;

public class itracClient {

    public static void main(String[] args) throws RemoteException, ServiceException, MalformedURLException {
        itracClient ic = new itracClient();

        ic.getIssueDetails("pie-26996");
    }

    public void getIssueDetails(String issueKey) throws ServiceException, RemoteException {
        SOAPWebServiceInterfaceServiceLocator locator = new SOAPWebServiceInterfaceServiceLocator();
        // The system property overrides the default address; when it is absent the locator's own
        // address is set back unchanged.
        locator.setsag2EndpointAddress(System.getProperty("sag2.address", locator.getsag2Address()));
        SOAPWebServiceInterface sag = locator.getsag2();


                String itracReturns = sag.iTrac_WSI_GetIssue("<iTracWSIInput><iTracWSIFields><IssueKey>" + issueKey + "</IssueKey></iTracWSIFields></iTracWSIInput>");

                System.out.println("Returtned value=" + itracReturns);

                // The reply counts as a match only when it contains this exact Message element
                // text.
                if (itracReturns.contains("<Message>Issue Key matched</Message>")) {
                    System.out.println("issue exist");
                    // Takes text from the first opening tag up to the last closing tag, then drops
                    // everything through the first '>'. For example,
                    // "<ProductCode>ABC</ProductCode>" gives "<ProductCode>ABC" and then "ABC". A
                    // missing tag makes indexOf return -1 and substring throws
                    // StringIndexOutOfBoundsException.
                    String productCode = itracReturns.substring(itracReturns.indexOf("<ProductCode>"), itracReturns.lastIndexOf("</ProductCode>"));
                    productCode = productCode.substring(productCode.indexOf(">") + 1);

                    System.out.println("product info=" + productCode);

                    String repotedVersion = itracReturns.substring(itracReturns.indexOf("<ReportedVersion>"), itracReturns.lastIndexOf("</ReportedVersion>"));
                    repotedVersion = repotedVersion.substring(repotedVersion.indexOf(">") + 1);

                    System.out.println("repotedVersion=" + repotedVersion);

                    // Internal is tested before Customer; a reply with neither origin prints
                    // nothing further.
                    if (itracReturns.contains("<Origin>Internal</Origin>")) {
                        System.out.println("internal issue so no pivotal or support incident");
                    } else if (itracReturns.contains("<Origin>Customer</Origin>")) {
                        System.out.println("customer issue");


                        // PivotalIds are only extracted for customer-origin issues, using the same
                        // two-step substring trim.
                        String PivotalIds = itracReturns.substring(itracReturns.indexOf("<PivotalIds>"), itracReturns.lastIndexOf("</PivotalIds>"));
                        PivotalIds = PivotalIds.substring(PivotalIds.indexOf(">") + 1);

                        System.out.println("PivotalIds=" + PivotalIds);
                    }

                } else {
                    System.out.println("Issue doesnt exist");
                }

            }

}
