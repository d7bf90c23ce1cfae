/*
 * Writes a string to a file, creating the file or replacing its contents; Files.writeString
 * encodes in UTF-8.
 */
package fr.belmerix.gind.commons.utils.io;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class FileUtil {

    public static void setContents(File file, String contents) throws IOException {
        Files.writeString(file.toPath(), contents);
    }
}
