// Stand-in for the user-consent SDK: its component graph; with no consent service it provides no consent info and no form resources.
package consentsdk;

import android.content.Context;

import java.util.concurrent.Executors;

import components.IndexedProvider;
import consent.CachedProvider;
import consent.FormLoader;
import factories.InstanceProvider;

public final class ConsentComponent {
    private static ConsentComponent instance;
    public final Object applicationInstance;
    public final Object consentInfoProvider;
    public final Object executorProvider;
    public final Object formConfig = new FormConfig();
    public final Object handlerProvider;
    public final Object webViewProvider;
    public final Object formComponentProvider;

    private ConsentComponent(Context application) {
        applicationInstance = new InstanceProvider(application);
        consentInfoProvider = CachedProvider.of((provider.InstanceProvider) () -> null);
        executorProvider = CachedProvider.of((provider.InstanceProvider) Executors::newSingleThreadExecutor);
        handlerProvider = CachedProvider.of(new InstanceProvider(ThreadUtils.mainHandler));
        webViewProvider = CachedProvider.of((provider.InstanceProvider) () -> null);
        formComponentProvider = CachedProvider.of((provider.InstanceProvider)
                () -> new FormLoader(() -> null, () -> new IndexedProvider(0, this)));
    }

    public static synchronized ConsentComponent getInstance(Context context) {
        if (instance == null) instance = new ConsentComponent(context.getApplicationContext());
        return instance;
    }
}
