// Stand-in for the user-consent SDK: what a consent info request sends.
package consent;

import java.util.List;
import java.util.Map;

public final class ConsentRequest {
    public Map debugSettings;
    public List features;
    public String appId;
    public boolean parameter;
    public String languageTag;
    public androidx.transition.k0_2 deviceInfo;
    public app.work.TypefaceMetadata screenInfo;
    public ads.mediation.bridge.AdapterWrapper appInfo;
    public Object extras;
}
