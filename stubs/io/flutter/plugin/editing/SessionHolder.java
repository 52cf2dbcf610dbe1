// Stands in for a Flutter editing-plugin class: only the session it holds.
package io.flutter.plugin.editing;

public class SessionHolder {
    public Object session;
}
