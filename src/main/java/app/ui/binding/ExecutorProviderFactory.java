/*
 * Builds a new scheduler.EventScheduler each time get is called, by asking five stored providers
 * for an executor, an event source, a config, a repository and a logger. A second constructor puts
 * layout views into the same five fields and also fills searchCard and searchBar. get casts every
 * field back to a provider type, so it works only on an instance built with the provider
 * constructor.
 */
package app.ui.binding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Provider;

import java.util.concurrent.Executor;

public final class ExecutorProviderFactory implements factories.Creator {
      public final Object executorProvider;
      public final Object eventProvider;
      public final Object configProvider;
      public final Object repoProvider;
      public final Object loggerProvider;
      /** As a media search view binding: the result card (eventProvider) and the search bar (loggerProvider). */
      public Object searchCard;
      public Object searchBar;
                                                /**
                                                 * configProvider is a plain javax.inject.Provider rather than a
                                                 * ValueProvider, and get casts it back to that type.
                                                 */
                                                public ExecutorProviderFactory(provision.ValueProvider executorProvider, provision.ValueProvider eventProvider,
                                                                                      Provider configProvider,
                                                                                      provision.ValueProvider repoProvider,
                                                                                      provision.ValueProvider loggerProvider) {
          this.executorProvider = executorProvider;
        this.eventProvider = eventProvider;
        this.configProvider = configProvider;
        this.repoProvider = repoProvider;
        this.loggerProvider = loggerProvider;
      }
                        public  ExecutorProviderFactory(ConstraintLayout root, AppCompatImageView appCompatImageView, CardView cardView, StickersErrorBinding layoutError, RecyclerView stickersLoader, SearchBarBinding stickerSearchBar) {
                              // The fields hold views here, not providers: calling get on this
                              // instance fails with ClassCastException at the first cast. root
                              // goes into executorProvider, and appCompatImageView is not stored.
                              this.executorProvider=root;
                              this.eventProvider=cardView;
                              this.configProvider=layoutError;
                              this.repoProvider=stickersLoader;
                              this.loggerProvider=stickerSearchBar;
                              this.searchCard=cardView;
                              this.searchBar=stickerSearchBar;
      }
    @Override
    public Object get() {
        // The providers are queried once per call in constructor order, and nothing is cached, so
        // each call yields a fresh EventScheduler from fresh get results.
        Executor executor = (Executor) ((provision.ValueProvider) executorProvider).get();
        events.EventSource eventSource = (events.EventSource) ((provision.ValueProvider) eventProvider).get();
        settings.Config config = (settings.Config) ((Provider) configProvider).get();
        storage.Repository repository = (storage.Repository) ((provision.ValueProvider) repoProvider).get();
        logging.EventLogger logger = (logging.EventLogger) ((provision.ValueProvider) loggerProvider).get();
        return new scheduler.EventScheduler(executor, eventSource, config, repository, logger);
      }


                          }
