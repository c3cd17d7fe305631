package repository;

/** The app's data repository; this version's screens reach the server through api.Session and keep data in storage.PrefsHelper. */
public class AppRepository {
}
