/*
 * Checked exception that only wraps a cause, used to report binding failures.
 */
package fr.belmerix.gind.commons.utils.jaxb;

public class SOAException extends Exception {

    public SOAException(Throwable cause) {
        super(cause);
    }
}
