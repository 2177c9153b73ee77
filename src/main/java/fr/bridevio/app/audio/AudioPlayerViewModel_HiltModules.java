/*
 * Registers AudioPlayerViewModel with Hilt in two parts: a key-set entry, and a binding of the
 * instance into the view model map.
 */
package fr.bridevio.app.audio;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AudioPlayerViewModel_HiltModules {
  private AudioPlayerViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AudioPlayerViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AudioPlayerViewModel vm);
  }

  /**
   * The boolean is always true; only the presence of the class key in the KeySet map matters.
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AudioPlayerViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
