/*
 * Supplies the always-true key-set flag for AudioPlayerViewModel through a stateless factory that
 * every caller shares.
 */
package fr.bridevio.app.audio;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AudioPlayerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AudioPlayerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AudioPlayerViewModel_HiltModules.KeyModule.provide();
  }

  // Holder idiom: INSTANCE is created on the first create() call, when the JVM initializes this
  // nested class.
  private static final class InstanceHolder {
    private static final AudioPlayerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AudioPlayerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
