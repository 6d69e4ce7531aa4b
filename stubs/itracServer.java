// A plain stand-in for the tracker's SOAP service (port sag2), for running and testing on this
// machine only: it keeps issues in memory and answers every operation in the plainest way.
// Start it as: java stubs/itracServer.java PORT [ISSUES_FILE]
package stubs;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class itracServer {

    // Issue key -> the issue's fields, in the order they were given.
    private final Map<String, Map<String, String>> issues = new LinkedHashMap<>();

    public static void main(String[] args) throws Exception {
        start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : null);
    }

    // Listens on 127.0.0.1:port, any path, holding the issues of issuesFile (may be null).
    public static HttpServer start(int port, String issuesFile) throws Exception {
        itracServer tracker = new itracServer();
        if (issuesFile != null) {
            try (InputStream in = new FileInputStream(issuesFile)) {
                NodeList stored = parse(in).getElementsByTagName("iTracWSIFields");
                for (int i = 0; i < stored.getLength(); i++) {
                    tracker.create(fields(stored.item(i)));
                }
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", tracker::handle);
        server.start();
        return server;
    }

    private void handle(HttpExchange exchange) throws java.io.IOException {
        int status = 200;
        String body;
        try {
            // The operation is the Body's first element; its first child, in0, holds the request.
            Element call = first(parse(exchange.getRequestBody()).getElementsByTagNameNS("*", "Body").item(0));
            String operation = call.getLocalName();
            Element in0 = first(call);
            String request = in0 == null ? "" : in0.getTextContent();
            System.out.println(operation + " " + request);
            Map<String, String> fields = in0 == null ? new LinkedHashMap<>()
                    : fields(parse(new ByteArrayInputStream(request.getBytes(StandardCharsets.UTF_8)))
                            .getElementsByTagName("iTracWSIFields").item(0));
            List<String> reply;
            synchronized (this) {
                reply = answer(operation, fields);
            }
            String type = "xsd:string\"";
            String result = escape("<iTracWSIOutput>" + String.join("", reply) + "</iTracWSIOutput>");
            if (operation.equals("iTrac_WSI_GetIssueAsArray")) {
                type = "soapenc:Array\" soapenc:arrayType=\"xsd:string[" + reply.size() + "]\"";
                result = "";
                for (String item : reply) {
                    result += "<item xsi:type=\"xsd:string\">" + escape(item) + "</item>";
                }
            }
            body = "<ns1:" + operation + "Response soapenv:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\" xmlns:ns1=\""
                    + escape(call.getNamespaceURI()) + "\"><" + operation + "Return xsi:type=\"" + type + ">" + result
                    + "</" + operation + "Return></ns1:" + operation + "Response>";
        } catch (Exception e) {
            status = 500;
            body = "<soapenv:Fault><faultcode>soapenv:Client</faultcode><faultstring>" + escape(String.valueOf(e)) + "</faultstring></soapenv:Fault>";
        }
        byte[] bytes = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " xmlns:soapenc=\"http://schemas.xmlsoap.org/soap/encoding/\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\""
                + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"><soapenv:Body>" + body + "</soapenv:Body></soapenv:Envelope>")
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // The elements of the reply inside iTracWSIOutput.
    private List<String> answer(String operation, Map<String, String> fields) {
        List<String> reply = new ArrayList<>();
        reply.add(element("Operation", operation));
        Map<String, String> issue = issues.get(fields.get("IssueKey"));
        if (operation.contains("Create")) {
            reply.add(element("Message", "Issue created"));
            reply.add(element("IssueKey", create(fields)));
        } else if (operation.equals("iTrac_WSI_GetProjectKeys")) {
            Set<String> projects = new LinkedHashSet<>();
            for (String key : issues.keySet()) {
                projects.add(key.substring(0, Math.max(key.lastIndexOf('-'), 0)));
            }
            projects.forEach(project -> reply.add(element("ProjectKey", project)));
        } else if (fields.containsKey("IssueKey") && issue == null) {
            reply.add(element("Message", "Issue Key not matched"));
        } else if (issue != null) {
            if (!operation.contains("Get")) {
                issue.putAll(fields);
            }
            reply.add(element("Message", "Issue Key matched"));
            issue.forEach((name, text) -> reply.add(element(name, text)));
        } else {
            for (Map<String, String> stored : issues.values()) {
                if (stored.entrySet().containsAll(fields.entrySet())) {
                    StringBuilder found = new StringBuilder();
                    stored.forEach((name, text) -> found.append(element(name, text)));
                    reply.add("<Issue>" + found + "</Issue>");
                }
            }
        }
        return reply;
    }

    // Stores a new issue under its IssueKey field, else under ProjectKey-N; gives the key.
    private String create(Map<String, String> fields) {
        Map<String, String> issue = new LinkedHashMap<>();
        issue.put("IssueKey", fields.getOrDefault("IssueKey", fields.get("ProjectKey") + "-" + (issues.size() + 1)));
        issue.putAll(fields);
        issues.put(issue.get("IssueKey"), issue);
        return issue.get("IssueKey");
    }

    // The child elements of parent, name -> text.
    private static Map<String, String> fields(Node parent) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (Node field = parent.getFirstChild(); field != null; field = field.getNextSibling()) {
            if (field instanceof Element) {
                fields.put(field.getNodeName(), field.getTextContent());
            }
        }
        return fields;
    }

    // The first element below parent, which is its first child element.
    private static Element first(Node parent) {
        return (Element) ((Element) parent).getElementsByTagName("*").item(0);
    }

    private static Document parse(InputStream in) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder().parse(in);
    }

    private static String element(String name, String text) {
        return "<" + name + ">" + escape(text) + "</" + name + ">";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
