/*
 * Defines one yes-or-no validity check that implementing types answer about themselves.
 */
package validation;

public interface Validatable {
/**
 * Each implementer decides what counts as valid; true means valid.
 */
boolean isValid();
}
