/*
 * Sends each tracker operation to the sag2 endpoint through Apache Axis. Every public method hands
 * its operation name, and its one XML string where it has one, to the shared invoke helper. That
 * helper gets a fresh Call from the Stub, points it at the stub's cached endpoint and port name,
 * names the operation in the shared namespace, and returns the decoded reply. Nothing but the
 * inherited Stub fields carries over from one call to the next. The constructor must therefore
 * have stored the endpoint and service before the first operation runs.
 */
package symeria;

import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.Constants;
import org.apache.axis.client.Call;
import org.apache.axis.client.Stub;

/**
 * Client stub for the sag2 port. Each operation is sent as a SOAP 1.1 rpc/encoded call to the
 * stub's endpoint; failures reach the caller as RemoteException.
 */
public class Sag2SoapBindingStub extends Stub implements SOAPWebServiceInterface {

    // The namespace of the locator's QNames, which the operations share.
    private static final String NAMESPACE = "http://tracker.example:8080/rpc/soap/sag2?wsdl";

    /**
     * Only stores the endpoint and service. Nothing contacts the server here, so an unreachable
     * address shows up only when the first operation is invoked.
     */
    public Sag2SoapBindingStub(URL endpointURL, javax.xml.rpc.Service service) throws AxisFault {
        this.service = service;
        cachedEndpoint = endpointURL;
    }

    // Sends one operation, with the request XML as its only parameter in0 when one is given. A new
    // Call is SOAP 1.1 rpc/encoded.
    private Object invoke(String operation, QName returnType, Class returnClass, String... xmlInput) throws RemoteException {
        Call call;
        try {
            // Each operation gets its own Call from the Stub, so parameters and return types set
            // for one operation never leak into the next.
            call = _createCall();
        }
        catch (ServiceException e) {
            // AxisFault extends RemoteException, so wrapping the ServiceException lets every
            // operation keep its single RemoteException throws clause.
            throw new AxisFault("Failure trying to get the Call object", e);
        }
        // The field is read on every call, so a change to the stub's endpoint applies from the
        // next operation on.
        call.setTargetEndpointAddress(cachedEndpoint);
        call.setPortName(cachedPortName);
        call.setOperationName(new QName(NAMESPACE, operation));
        // An operation called with no input, such as iTrac_WSI_GetProjectKeys, has xmlInput.length
        // == 0. It then declares no in0 parameter and is invoked with an empty argument array.
        if (xmlInput.length > 0) {
            call.addParameter(new QName("", "in0"), Constants.XSD_STRING, String.class, ParameterMode.IN);
        }
        // Axis deserializes the reply into returnClass. Callers cast the Object they get back to
        // that same class, so the two must match.
        call.setReturnType(returnType, returnClass);
        // The varargs array is passed straight through as the positional SOAP arguments. A SOAP
        // fault or a connection failure surfaces from here as an AxisFault.
        return call.invoke(xmlInput);
    }

    /**
     * Covers every operation except iTrac_WSI_GetIssueAsArray, declaring an xsd:string reply and
     * casting the result to String.
     */
    private String invoke(String operation, String... xmlInput) throws RemoteException {
        return (String) invoke(operation, Constants.XSD_STRING, String.class, xmlInput);
    }

    /**
     * The only operation whose reply is a SOAP array; its items come back as a String[] rather
     * than one XML string.
     */
    public String[] iTrac_WSI_GetIssueAsArray(String xmlInput) throws RemoteException {
        return (String[]) invoke("iTrac_WSI_GetIssueAsArray", Constants.SOAP_ARRAY, String[].class, xmlInput);
    }

    public String iTrac_WSI_GetIssue(String xmlInput) throws RemoteException {
        // The string literal is sent verbatim as the operation element's name. A typo in it still
        // compiles but calls a different operation on the server.
        return invoke("iTrac_WSI_GetIssue", xmlInput);
    }

    public String iTrac_WSI_GetDefectIssuesFromFilter(String xmlInput) throws RemoteException {
        return invoke("iTrac_WSI_GetDefectIssuesFromFilter", xmlInput);
    }

    public String iTrac_WSI_GetRequirementIssuesFromFilter(String xmlInput) throws RemoteException {
        return invoke("iTrac_WSI_GetRequirementIssuesFromFilter", xmlInput);
    }

    public String iTrac_WSI_GetIssuesFromFilter(String xmlInput) throws RemoteException {
        return invoke("iTrac_WSI_GetIssuesFromFilter", xmlInput);
    }

    public String iTrac_WSI_CreateFixIssue(String xmlInput) throws RemoteException {
        return invoke("iTrac_WSI_CreateFixIssue", xmlInput);
    }

    public String iTrac_WSI_AddLink(String xmlInput) throws RemoteException {
        return invoke("iTrac_WSI_AddLink", xmlInput);
    }

    public String iTrac_WSI_RemoveLink(String xmlInput) throws RemoteException {
        return invoke("iTrac_WSI_RemoveLink", xmlInput);
    }

    public String iTrac_WSI_ProgressWorkflowAction(String xmlInput) throws RemoteException {
        return invoke("iTrac_WSI_ProgressWorkflowAction", xmlInput);
    }

    public String iTrac_WSI_UpdateIssue(String xmlInput) throws RemoteException {
        return invoke("iTrac_WSI_UpdateIssue", xmlInput);
    }

    public String iTrac_WSI_AddComment(String xmlInput) throws RemoteException {
        return invoke("iTrac_WSI_AddComment", xmlInput);
    }

    public String iTrac_WSI_GetComments(String xmlInput) throws RemoteException {
        return invoke("iTrac_WSI_GetComments", xmlInput);
    }

    public String iTrac_WSI_CreateCustomerDefectIssue(String xmlInput) throws RemoteException {
        return invoke("iTrac_WSI_CreateCustomerDefectIssue", xmlInput);
    }

    public String iTrac_WSI_CreateInternalDefectIssue(String xmlInput) throws RemoteException {
        return invoke("iTrac_WSI_CreateInternalDefectIssue", xmlInput);
    }

    public String iTrac_WSI_GetUserInformationByID(String xmlInput) throws RemoteException {
        return invoke("iTrac_WSI_GetUserInformationByID", xmlInput);
    }

    public String iTrac_WSI_GetComponentsForProject(String xmlInput) throws RemoteException {
        return invoke("iTrac_WSI_GetComponentsForProject", xmlInput);
    }

    public String iTrac_WSI_AddBase64EncodedAttachmentToIssue(String xmlInput) throws RemoteException {
        return invoke("iTrac_WSI_AddBase64EncodedAttachmentToIssue", xmlInput);
    }

    public String iTrac_WSI_AttachmentsCanBeArchived(String xmlInput) throws RemoteException {
        return invoke("iTrac_WSI_AttachmentsCanBeArchived", xmlInput);
    }

    public String iTrac_WSI_GetVersionsForProject(String xmlInput) throws RemoteException {
        return invoke("iTrac_WSI_GetVersionsForProject", xmlInput);
    }

    public String iTrac_WSI_GetIssuesFromJQLSearch(String xmlInput) throws RemoteException {
        return invoke("iTrac_WSI_GetIssuesFromJQLSearch", xmlInput);
    }

    public String iTrac_WSI_GetProject(String xmlInput) throws RemoteException {
        return invoke("iTrac_WSI_GetProject", xmlInput);
    }

    /**
     * The only operation without input, so its call carries no in0 parameter.
     */
    public String iTrac_WSI_GetProjectKeys() throws RemoteException {
        return invoke("iTrac_WSI_GetProjectKeys");
    }

    public String iTrac_WSI_CreateUserStory(String xmlInput) throws RemoteException {
        return invoke("iTrac_WSI_CreateUserStory", xmlInput);
    }

    /**
     * The operation name sent starts with a capital I, exactly as the method name does, unlike the
     * other operations.
     */
    public String ITrac_WSI_CreateStoryTask(String xmlInput) throws RemoteException {
        return invoke("ITrac_WSI_CreateStoryTask", xmlInput);
    }

    public String iTrac_WSI_CreateDocumentationIssue(String xmlInput) throws RemoteException {
        return invoke("iTrac_WSI_CreateDocumentationIssue", xmlInput);
    }

    public String iTrac_WSI_CreateTestIssue(String xmlInput) throws RemoteException {
        return invoke("iTrac_WSI_CreateTestIssue", xmlInput);
    }

    public String iTrac_WSI_CreateReviewIssue(String xmlInput) throws RemoteException {
        return invoke("iTrac_WSI_CreateReviewIssue", xmlInput);
    }

    public String iTrac_WSI_CreateCodeRollInMaintenance(String xmlInput) throws RemoteException {
        return invoke("iTrac_WSI_CreateCodeRollInMaintenance", xmlInput);
    }

    public String iTrac_WSI_CreateCodeRollInNewVersion(String xmlInput) throws RemoteException {
        return invoke("iTrac_WSI_CreateCodeRollInNewVersion", xmlInput);
    }
}
