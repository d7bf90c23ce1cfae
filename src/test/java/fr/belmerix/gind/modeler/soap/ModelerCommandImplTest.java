/*
 * Checks that pushing changeNodeColor to a port where nothing listens is answered with a
 * ChangeNodeColorFault that carries a fault message.
 */
package fr.belmerix.gind.modeler.soap;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import fr.belmerix.gind.modeler.command.GJaxbChangeNodeColor;
import fr.weltavo.emac.modeler.command.ChangeNodeColorFault;

import java.net.ServerSocket;

import org.junit.jupiter.api.Test;

class ModelerCommandImplTest {

    @Test
    void pushToNoListenerAnswersTheFault() throws Exception {
        int port;
        // Binding port 0 picks a free port. Closing the socket right away leaves that port with no
        // listener during the call.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        GJaxbChangeNodeColor request = new GJaxbChangeNodeColor();
        request.setInstanceModelId("model-1");
        ChangeNodeColorFault fault = assertThrows(ChangeNodeColorFault.class, () -> new ModelerCommandImpl(port).changeNodeColor(request));
        assertNotNull(fault.getFaultInfo().getFault().getMessage());
    }
}
