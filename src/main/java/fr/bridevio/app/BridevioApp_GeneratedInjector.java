package fr.bridevio.app;

/**
 * Implemented by SingletonC, so BridevioApp is injected from the root component.
 */
public interface BridevioApp_GeneratedInjector {
  void injectBridevioApp(BridevioApp bridevioApp);
}
