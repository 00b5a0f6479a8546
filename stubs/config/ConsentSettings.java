// Stand-in for the user-consent SDK: the settings a consent session runs with.
package config;

public final class ConsentSettings {}
