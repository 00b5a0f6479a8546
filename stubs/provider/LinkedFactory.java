// Stand-in for the consent SDK's dependency wiring: provides what the second provider gives once the first has provided.
package provider;

public final class LinkedFactory implements InstanceProvider {
    public final InstanceProvider first;
    public final InstanceProvider second;
    public final int kind;

    public LinkedFactory(InstanceProvider first, InstanceProvider second, int kind, boolean unused) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Object get() {
        first.get();
        return second.get();
    }
}
