// Stand-in for Google Mobile Ads' adapter-versions source (named media.player.g51 by SupportTask): b finds adapters by name.
package media.player;

import java.util.Map;

import org.json.JSONObject;

public final class g51 {
    public final Registry b;

    public g51(Registry registry) {
        this.b = registry;
    }

    /** The adapters known by class name. */
    public static final class Registry {
        private final Map<String, dd1.Adapter> adapters;

        public Registry(Map<String, dd1.Adapter> adapters) {
            this.adapters = adapters;
        }

        public dd1 c(String name, JSONObject params) throws wc1 {
            dd1.Adapter adapter = adapters.get(name);
            if (adapter == null) {
                throw new wc1("No adapter " + name);
            }
            return new dd1(adapter);
        }
    }
}
