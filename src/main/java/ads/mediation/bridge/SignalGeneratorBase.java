/*
 * Abstract local-side SignalGenerator base built on BinderStub.
 */
package ads.mediation.bridge;

public abstract class SignalGeneratorBase extends BinderStub implements SignalGenerator {
    public static final int DEFAULT_TYPE = 0;

    protected SignalGeneratorBase() { super(null); }
}
