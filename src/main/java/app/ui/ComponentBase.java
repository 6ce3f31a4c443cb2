/*
 * Abstract base for components that adds no members to ContentLayout.
 */
package app.ui;

public abstract class ComponentBase extends ContentLayout {}
