// Stand-in for the user-consent SDK: loads consent forms and keeps the preloaded one.
package consent;

import provider.InstanceProvider;

public final class FormLoader {
    public final InstanceProvider resources;
    public final InstanceProvider componentProvider;
    public ConsentForm preloaded;

    public FormLoader(InstanceProvider resources, InstanceProvider componentProvider) {
        this.resources = resources;
        this.componentProvider = componentProvider;
    }

    public void onFormLoaded(ConsentForm form) { preloaded = form; }
}
