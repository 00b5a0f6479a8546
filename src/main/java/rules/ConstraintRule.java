/*
 * Base for work constraint checks: a subclass says whether a work's constraints ask for it and
 * whether the device meets it right now. The final helpers combine the two, so a rule holds work
 * back only when it is both required and unmet.
 */
package rules;

import androidx.work.Constraints;
import androidx.work.impl.model.WorkSpec;

import flow.ValueStream;

/** A constraint of work, met or not by the device state. */
public abstract class ConstraintRule {
    /** @return {@code true} if the constraints ask for this rule. */
    public abstract boolean requires(Constraints constraints);

    /** @return {@code true} while the device state meets the rule. */
    public abstract boolean isMet();

    public final boolean hasConstraint(WorkSpec spec) {
        return requires(spec.constraints);
    }

    public final boolean isConstrained(WorkSpec spec) {
        return hasConstraint(spec) && !isMet();
    }

    /** @return A stream that is {@code true} while the constraints are not met. */
    public final ValueStream track(Constraints constraints) {
        // The lambda runs both checks each time it is invoked, so the stream follows the device
        // state instead of a value taken once.
        return () -> requires(constraints) && !isMet();
    }
}
