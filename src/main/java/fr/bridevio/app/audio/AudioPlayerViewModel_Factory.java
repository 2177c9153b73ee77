/*
 * Builds an AudioPlayerViewModel for the view model component, taking a Context from the supplied
 * provider.
 */
package fr.bridevio.app.audio;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("deprecation")
public final class AudioPlayerViewModel_Factory implements Factory<AudioPlayerViewModel> {
  private final Provider<Context> contextProvider;

  public AudioPlayerViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioPlayerViewModel get() {
    // Resolves the provider on every call and caches nothing, so each get() returns a new view
    // model.
    return newInstance(contextProvider.get());
  }

  public static AudioPlayerViewModel_Factory create(Provider<Context> contextProvider) {
    return new AudioPlayerViewModel_Factory(contextProvider);
  }

  public static AudioPlayerViewModel newInstance(Context context) {
    return new AudioPlayerViewModel(context);
  }
}
