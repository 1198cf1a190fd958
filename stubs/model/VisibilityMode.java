// Stand-in for PageIndicatorView's three-way mode enum (not served on Maven Central).
package model;

public enum VisibilityMode {
    On, Off, Auto
}
