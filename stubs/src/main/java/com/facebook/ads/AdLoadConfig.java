// Stand-in for the Audience Network SDK's load configuration (not the real SDK): it carries the listener.
package com.facebook.ads;

public class AdLoadConfig<L extends AdListener> {
    L listener;

    public AdLoadConfig<L> withAdListener(L listener) {
        this.listener = listener;
        return this;
    }

    public AdLoadConfig<L> build() {
        return this;
    }
}
