// Stand-in for the user-consent SDK's dependency wiring: the providers a consent form loader needs.
package consent;

public final class ConsentComponent {
    public Object applicationFactory;
    public Object handlerProvider;
    public Object consentInfo;
    public Object executorProvider;
    public Object contextProvider;
}
