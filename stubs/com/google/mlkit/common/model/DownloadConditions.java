// Stand-in for ML Kit common (com.google.mlkit:common), which the Maven registry does not serve:
// the conditions a model download waits for. Only the default conditions are built here.
package com.google.mlkit.common.model;

public class DownloadConditions {
    private DownloadConditions() {
    }

    public static class Builder {
        public DownloadConditions build() {
            return new DownloadConditions();
        }
    }
}
