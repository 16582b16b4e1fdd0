// Stand-in for ML Kit common (com.google.mlkit:common), which the Maven registry does not serve:
// the base type of models that are downloaded rather than bundled.
package com.google.mlkit.common.model;

public abstract class RemoteModel {
}
