/*
 * Returns the first menu whose title equals the given one, or null; title must not be null, and
 * menus without a title never match.
 */
package fr.belmerix.gind.generic.application.resources;

import fr.belmerix.gind.application.model.GJaxbMenu;
import fr.belmerix.gind.application.model.GJaxbMenuBar;

public class MenuBarUtil {

    public static GJaxbMenu findMenu(GJaxbMenuBar menuBar, String title) {
        for (GJaxbMenu menu : menuBar.getMenu()) {
            if (title.equals(menu.getTitle())) {
                return menu;
            }
        }
        return null;
    }
}
