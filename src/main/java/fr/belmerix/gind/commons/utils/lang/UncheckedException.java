/*
 * Runtime wrapper that lets a checked cause pass through code that does not declare it.
 */
package fr.belmerix.gind.commons.utils.lang;

public class UncheckedException extends RuntimeException {

    public UncheckedException(Throwable cause) {
        super(cause);
    }
}
