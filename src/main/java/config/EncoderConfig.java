package config;

/** The encoders an encoder configuration registers. */
public interface EncoderConfig {
}
