/*
 * Creates a feature.FeatureService from four stored sources each time get runs. The app handle is
 * read straight from the instance field of an InstanceHolder. The post function, tracker and
 * config come from ValueSource.get calls made on every call, and no result is cached.
 */
package app.ui.binding;

public final class FactoryProvider implements app.ui.handlers.ValueFactory {
      public final Object firstProvider;
      public final Object secondProvider;
      public final Object thirdProvider;
      public final Object fourthProvider;
                                                public FactoryProvider(Object firstProvider, Object secondProvider, Object thirdProvider, Object fourthProvider) {
      
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
      }
    @Override
    public Object get() {
        // firstProvider must be an InstanceHolder whose instance is already set; unlike the other
        // three, it is read as a field, not through get.
        appcore.AppHandle app = (appcore.AppHandle) ((app.ui.handlers.InstanceHolder) firstProvider).instance;
        functions.PostFunction postFunction = (functions.PostFunction) ((app.ui.handlers.ValueSource) secondProvider).get();
        tracking.Tracker tracker = (tracking.Tracker) ((app.ui.handlers.ValueSource) thirdProvider).get();
        feature.FeatureConfig config = (feature.FeatureConfig) ((app.ui.handlers.ValueSource) fourthProvider).get();
        return new feature.FeatureService(app, postFunction, tracker, config);
      }

                          }
