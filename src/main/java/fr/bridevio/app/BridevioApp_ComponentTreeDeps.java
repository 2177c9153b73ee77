/*
 * Declares an empty final class with no members or behavior.
 */
package fr.bridevio.app;

public final class BridevioApp_ComponentTreeDeps {
}
