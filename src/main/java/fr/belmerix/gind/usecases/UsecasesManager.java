package fr.belmerix.gind.usecases;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

/**
 * The use cases of the program: each AbstractUsecase named in
 * META-INF/services/fr.belmerix.gind.usecases.AbstractUsecase.
 */
public class UsecasesManager {
    private final List<AbstractUsecase> usecases = new ArrayList<>();

    public UsecasesManager() {
        ServiceLoader.load(AbstractUsecase.class).forEach(usecases::add);
    }

    public List<AbstractUsecase> getUsecases() {
        return usecases;
    }
}
