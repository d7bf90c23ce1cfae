/*
 * Runs ModelerCommandImpl as a standalone SOAP endpoint that pushes to the pub/sub server on port
 * 8860, then shuts the JVM down after a fixed wait.
 */
package fr.weltavo.emac.modeler.command;

import fr.belmerix.gind.modeler.soap.ModelerCommandImpl;

import javax.xml.ws.Endpoint;

public class ModelerCommand_ModelerCommandSOAPEndpoint_Server {

    protected ModelerCommand_ModelerCommandSOAPEndpoint_Server() throws Exception {
        System.out.println("Starting Server");
        // 8860: the port of the pub/sub server that the commands are pushed to
        Object implementor = new ModelerCommandImpl(8860);
        String address = "http://www.example.org/";
        Endpoint.publish(address, implementor);
    }

    public static void main(String args[]) throws Exception {
        new ModelerCommand_ModelerCommandSOAPEndpoint_Server();
        System.out.println("Server ready...");

        // 5 * 60 * 1000 = 300000 ms, i.e. five minutes; System.exit then stops the JVM and the
        // published endpoint with it.
        Thread.sleep(5 * 60 * 1000);
        System.out.println("Server exiting");
        System.exit(0);
    }
}
