/*
 * Lazily creates one provider and, through it, one AppRepository. Both accessors are synchronized,
 * so concurrent first calls still share a single instance.
 */
package database;

import repository.AppRepository;

/** Hands out the one repository of the process. */
public final class DatabaseProvider {
    private static DatabaseProvider instance;
    private AppRepository repository;

    public static synchronized DatabaseProvider getInstance() {
        if (instance == null) instance = new DatabaseProvider();
        return instance;
    }

    public synchronized AppRepository provide() {
        if (repository == null) repository = new AppRepository();
        return repository;
    }
}
