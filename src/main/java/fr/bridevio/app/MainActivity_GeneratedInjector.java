/*
 * Declares the single method through which the activity component injects MainActivity.
 */
package fr.bridevio.app;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
