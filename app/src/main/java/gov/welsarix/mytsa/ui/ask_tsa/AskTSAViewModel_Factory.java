/*
 * Creates AskTSAViewModel instances from an AskTSARepository obtained through a Provider when
 * get() runs. newInstance calls the constructor directly for callers that already hold a
 * repository, and no view model is retained between calls.
 */
package gov.welsarix.mytsa.ui.ask_tsa;

import dagger.internal.Factory;

import gov.welsarix.mytsa.repository.AskTSARepository;

import javax.inject.Provider;

public final class AskTSAViewModel_Factory implements Factory<AskTSAViewModel> {
  private final Provider<AskTSARepository> repoProvider;

  public AskTSAViewModel_Factory(Provider<AskTSARepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public AskTSAViewModel get() {
    // The repository provider is resolved on each call, so any sharing of the repository depends
    // on that provider's scope.
    return newInstance(repoProvider.get());
  }

  public static AskTSAViewModel_Factory create(Provider<AskTSARepository> repoProvider) {
    return new AskTSAViewModel_Factory(repoProvider);
  }

  public static AskTSAViewModel newInstance(AskTSARepository repo) {
    return new AskTSAViewModel(repo);
  }
}
