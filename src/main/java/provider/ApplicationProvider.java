package provider;

/** Provides the application. */
public interface ApplicationProvider {
    Object provide();
}
