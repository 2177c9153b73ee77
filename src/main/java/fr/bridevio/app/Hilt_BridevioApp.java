/*
 * Supplies BridevioApp's dependency injection. The component manager builds the singleton
 * component lazily, on the first call to generatedComponent(), from an ApplicationContextModule
 * that wraps this application. onCreate injects the app's fields from that component before the
 * framework's own onCreate runs. Anything that asks for the component earlier gets the same
 * instance.
 */
package fr.bridevio.app;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of BridevioApp, in place of the one Hilt's processor would generate: it builds the
 * SingletonC component on first use and injects the application from it before onCreate.
 */
public abstract class Hilt_BridevioApp extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerBridevioApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_BridevioApp.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection comes first, so the subclass's injected fields are already set when its own
    // onCreate body runs after calling super.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    // The flag makes injection run once, even if a subclass calls hiltInternalInject itself before
    // onCreate.
    if (!injected) {
      injected = true;
      ((BridevioApp_GeneratedInjector) generatedComponent()).injectBridevioApp(UnsafeCasts.<BridevioApp>unsafeCast(this));
    }
  }
}
