package elnolor;

import com.belvolin.app.feature.live.athlete.ElnoLorFragment;

// Fragment-level Hilt injector for ElnoLorFragment

public interface ElnoLorInjector {
    /**
     * Called from the base fragment's onAttach, at most once per fragment instance.
     */
    void inject(ElnoLorFragment fragment);
}
