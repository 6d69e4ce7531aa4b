/*
 * Declares the remote operations of the issue-tracking SOAP service. All but one take a single XML
 * string as input, and every call can fail with RemoteException. Replies come back as strings, or
 * as a string array for one operation. SOAPWebServiceInterfaceServiceLocator hands out
 * Sag2SoapBindingStub as the client-side implementation, and itracClient calls it through this
 * type.
 */
package symeria;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Extends Remote as JAX-RPC requires of a service endpoint interface, which is why each method
 * declares RemoteException.
 */
public interface SOAPWebServiceInterface extends Remote {
    /**
     * The only operation whose reply is split into an array instead of one string.
     */
    public String[] iTrac_WSI_GetIssueAsArray(String xmlInput) throws RemoteException;
    /**
     * itracClient sends an IssueKey inside iTracWSIFields inside iTracWSIInput and looks for a
     * Message element in the reply.
     */
    public String iTrac_WSI_GetIssue(String xmlInput) throws RemoteException;
    public String iTrac_WSI_GetDefectIssuesFromFilter(String xmlInput) throws RemoteException;
    public String iTrac_WSI_GetRequirementIssuesFromFilter(String xmlInput) throws RemoteException;
    public String iTrac_WSI_GetIssuesFromFilter(String xmlInput) throws RemoteException;
    public String iTrac_WSI_CreateFixIssue(String xmlInput) throws RemoteException;
    public String iTrac_WSI_AddLink(String xmlInput) throws RemoteException;
    public String iTrac_WSI_RemoveLink(String xmlInput) throws RemoteException;
    public String iTrac_WSI_ProgressWorkflowAction(String xmlInput) throws RemoteException;
    public String iTrac_WSI_UpdateIssue(String xmlInput) throws RemoteException;
    public String iTrac_WSI_AddComment(String xmlInput) throws RemoteException;
    public String iTrac_WSI_GetComments(String xmlInput) throws RemoteException;
    public String iTrac_WSI_CreateCustomerDefectIssue(String xmlInput) throws RemoteException;
    public String iTrac_WSI_CreateInternalDefectIssue(String xmlInput) throws RemoteException;
    public String iTrac_WSI_GetUserInformationByID(String xmlInput) throws RemoteException;
    public String iTrac_WSI_GetComponentsForProject(String xmlInput) throws RemoteException;
    public String iTrac_WSI_AddBase64EncodedAttachmentToIssue(String xmlInput) throws RemoteException;
    public String iTrac_WSI_AttachmentsCanBeArchived(String xmlInput) throws RemoteException;
    public String iTrac_WSI_GetVersionsForProject(String xmlInput) throws RemoteException;
    public String iTrac_WSI_GetIssuesFromJQLSearch(String xmlInput) throws RemoteException;

    public String iTrac_WSI_GetProject(String xmlInput) throws RemoteException;

    /**
     * The only operation that takes no input.
     */
    public String iTrac_WSI_GetProjectKeys() throws RemoteException;

    /**
     * Create a user story in Issue Tracking.
     */
    public String iTrac_WSI_CreateUserStory(String xmlInput) throws RemoteException;

    /**
     * Create a story task in Issue Tracking.
     */
    public String ITrac_WSI_CreateStoryTask(String xmlInput) throws RemoteException;

    /**
     * Create a documentation issue in Issue Tracking.
     */
    public String iTrac_WSI_CreateDocumentationIssue(String xmlInput) throws RemoteException;

    /**
     * Create a test issue in Issue Tracking.
     */
    public String iTrac_WSI_CreateTestIssue(String xmlInput) throws RemoteException;

    /**
     * Create a review issue in Issue Tracking.
     */
    public String iTrac_WSI_CreateReviewIssue(String xmlInput) throws RemoteException;

   /**
     * Create a CodeRoll maintenance request in Issue Tracking.
     */
    public String iTrac_WSI_CreateCodeRollInMaintenance(String xmlInput) throws RemoteException;

   /**
     * Create a CodeRoll new version request in Issue Tracking.
     */
    public String iTrac_WSI_CreateCodeRollInNewVersion(String xmlInput) throws RemoteException;
}
