/*
 * Abstract stub base that hands null to BinderStub; DEFAULT_CODE is always 0.
 */
package ads.mediation.bridge;

public abstract class SignalGeneratorStub extends BinderStub
    implements RemoteInterface
{

    public static final int DEFAULT_CODE;

    static
    {
        DEFAULT_CODE = 0;
    }

    protected SignalGeneratorStub()
    {
        super(null);
    }
}
