// Stands in for a Flutter editing-plugin class: only the object it holds.
package io.flutter.plugin.editing;

public class k_2 {
    public Object X;
}
