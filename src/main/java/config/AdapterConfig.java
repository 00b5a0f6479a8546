package config;

/** Configuration of an ads adapter; the defaults apply. */
public final class AdapterConfig {
}
