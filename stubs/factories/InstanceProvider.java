// Stand-in for the consent SDK's dependency wiring: provides one given instance.
package factories;

public final class InstanceProvider implements provider.InstanceProvider {
    public final Object instance;

    public InstanceProvider(Object instance) { this.instance = instance; }

    @Override
    public Object get() { return instance; }
}
